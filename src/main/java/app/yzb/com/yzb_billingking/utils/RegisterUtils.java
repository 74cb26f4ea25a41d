/*
 * Serializable bean for a company registration form. It holds the company's name, location, scale
 * and founding details, the contact's identity and work background, and the uploaded licence and
 * ID card picture URLs. Because it is Serializable, a filled instance can be passed whole in an
 * Intent or Bundle.
 */
package app.yzb.com.yzb_billingking.utils;

import java.io.Serializable;

/**
 * 注册工具类
 */
public class RegisterUtils implements Serializable {

    /**
     * Every String field starts as an empty string, so a getter returns "" rather than null until
     * its setter runs.
     */
    private String comName = "";            //公司名称
    private String province = "";          //省
    private String city = "";              //市
    private String district = "";          //区
    private String comAddress = "";         //企业详细地址
    private String contacts = "";           //联系人
    /**
     * This and the two ID card fields hold URL strings for uploaded pictures, not the image data
     * itself.
     */
    private String licenseUrl = "";         //公司营业执照地址

    /**
     * Times, size and output are free text strings, and this class enforces no format or unit on
     * them.
     */
    private String setUpTime = "";          //公司成立时间
    private String size = "";                 //规模
    private String output = "";                            //产值
    private String idcardpicUrlF = "";      //身份证正
    private String idcardpicUrlB = "";      //身份证反
    private String practitionersTime = "";         //从 业 时 间
    private String workCom = "";                   //从 业 单 位
    private String graduationSchool = "";          //毕 业 院 校
    private String idcardNo = "";           //身份证号

    /**
     * isCheck has no initializer, so it reads 0 until setIsCheck is called, and no range is placed
     * on it here.
     */
    private int isCheck ;

    /**
     * The accessors below read and write fields directly: no validation, trimming or null check,
     * so a setter can store null over the empty default.
     */
    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getComAddress() {
        return comAddress;
    }

    public void setComAddress(String comAddress) {
        this.comAddress = comAddress;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public String getSetUpTime() {
        return setUpTime;
    }

    public void setSetUpTime(String setUpTime) {
        this.setUpTime = setUpTime;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getIdcardpicUrlF() {
        return idcardpicUrlF;
    }

    public void setIdcardpicUrlF(String idcardpicUrlF) {
        this.idcardpicUrlF = idcardpicUrlF;
    }

    public String getIdcardpicUrlB() {
        return idcardpicUrlB;
    }

    public void setIdcardpicUrlB(String idcardpicUrlB) {
        this.idcardpicUrlB = idcardpicUrlB;
    }

    public String getPractitionersTime() {
        return practitionersTime;
    }

    public void setPractitionersTime(String practitionersTime) {
        this.practitionersTime = practitionersTime;
    }

    public String getWorkCom() {
        return workCom;
    }

    public void setWorkCom(String workCom) {
        this.workCom = workCom;
    }

    public String getGraduationSchool() {
        return graduationSchool;
    }

    public void setGraduationSchool(String graduationSchool) {
        this.graduationSchool = graduationSchool;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
