package app.yzb.com.yzb_billingking.bean;

/**
 * The material chosen for a package slot, waiting for its reduced price: the slot's name, row,
 * where it came from (toType) and the material.
 */
public class PackageDiffrentPriceEntity {
    private String curPackageName;
    private int position;
    private int toType;
    private MaterialPlusResult.BodyBean.DataBean dataBean;

    public PackageDiffrentPriceEntity(String curPackageName, int position, int toType, MaterialPlusResult.BodyBean.DataBean dataBean) {
        this.curPackageName = curPackageName;
        this.position = position;
        this.toType = toType;
        this.dataBean = dataBean;
    }

    public String getCurPackageName() {
        return curPackageName;
    }

    public int getPosition() {
        return position;
    }

    public int getToType() {
        return toType;
    }

    public MaterialPlusResult.BodyBean.DataBean getDataBean() {
        return dataBean;
    }
}
