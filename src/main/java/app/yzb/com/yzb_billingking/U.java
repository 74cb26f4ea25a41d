package app.yzb.com.yzb_billingking;

/**
 * Server addresses. HomeAct sets them once the environment is chosen.
 */
public class U {
    public static String HTTP = "";
    public static String ImgOSS = "";
    public static String uploadImgUrl = "";
    public static String FileUrl = "";
    public static String plusUrl = "yzb_port/yzbPlus/getPlusDetails?yzbPlus=";

    /**
     * Points the app at the server named by the system property "yzb.server"
     * (e.g. "http://127.0.0.1:8765/"); without the property nothing changes.
     */
    public static void applyServerSetting() {
        String server = System.getProperty("yzb.server");
        if (server == null || server.isEmpty()) {
            return;
        }
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        HTTP = server;
        uploadImgUrl = HTTP + "yzb_port/file/imageUpload";
        FileUrl = HTTP + "yzb_port";
        ImgOSS = HTTP.substring(0, HTTP.length() - 1);
    }
}
