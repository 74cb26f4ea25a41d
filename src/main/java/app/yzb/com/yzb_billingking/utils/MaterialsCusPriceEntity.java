/*
 * A plain holder for a custom price tied to a materials id and a package id, all kept as strings.
 */
package app.yzb.com.yzb_billingking.utils;

public class MaterialsCusPriceEntity {

    private String cusPrice;
    private String materialsId;
    private String packageId;

    public String getCusPrice() {
        return cusPrice;
    }

    public void setCusPrice(String cusPrice) {
        this.cusPrice = cusPrice;
    }

    public String getMaterialsId() {
        return materialsId;
    }

    public void setMaterialsId(String materialsId) {
        this.materialsId = materialsId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     * Produces the form MaterialsCusPriceEntity{cusPrice='…', materialsId='…', packageId='…'}.
     * Null fields appear as null.
     */
    @Override
    public String toString() {
        return "MaterialsCusPriceEntity{" +
                "cusPrice='" + cusPrice + '\'' +
                ", materialsId='" + materialsId + '\'' +
                ", packageId='" + packageId + '\'' +
                '}';
    }
}
