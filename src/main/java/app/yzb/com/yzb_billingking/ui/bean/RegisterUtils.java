/*
 * Carries a registration form's company, location, identity and work-history details as one
 * Serializable object. Each string field starts as "", so a getter returns an empty string instead
 * of null until a setter stores null. Setters copy the argument with no checks or trimming, and
 * the fields do not depend on each other, so they may be set in any order.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java object serialization whole; every
 * field is a String or an int, and both can be serialized.
 */
public class RegisterUtils implements Serializable{
    private String comName = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String comAddress = "";
    private String contacts = "";
    public String getIdcardNo() {
        return idcardNo;
    }

    /**
     * A null argument is stored as is, after which getIdcardNo returns null rather than "".
     */
    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    private String idcardNo = "";

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * isCheck has no initializer, so it is 0 until setIsCheck stores another int; any value is
     * accepted.
     */
    private int isCheck;

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getProvince() {
        return province;
    }

    /**
     * province, city and district are separate strings; nothing here keeps them consistent, so
     * changing one leaves the others untouched.
     */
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

    /**
     * Time values are kept as text and never parsed, so whatever format the caller supplies comes
     * back unchanged.
     */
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

    /**
     * The two ID card image fields are independent; neither setter checks that the value is a
     * well-formed URL.
     */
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

    /**
     * These fields are declared after their accessors, but their "" initializers run when the
     * object is constructed, before any setter can be called.
     */
    private String licenseUrl = "";
    private String setUpTime = "";
    private String size = "" ;
    private String output = "";
    private String idcardpicUrlF = "";
    private String idcardpicUrlB = "";
    private String practitionersTime = "";
    private String workCom = "";
    private String graduationSchool = "";
}
