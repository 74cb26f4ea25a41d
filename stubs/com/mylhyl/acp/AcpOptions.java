/*
 * Stand-in for Acp's AcpOptions (com.mylhyl.acp): the permissions one request asks for, made with
 * new AcpOptions.Builder().setPermissions(...).build().
 */
package com.mylhyl.acp;

public class AcpOptions {

    private final String[] permissions;

    private AcpOptions(String[] permissions) {
        this.permissions = permissions;
    }

    String[] getPermissions() {
        return permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(permissions.clone());
        }
    }
}
