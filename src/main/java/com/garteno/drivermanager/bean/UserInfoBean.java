/*
 * Holds the logged-in user's profile, token and menu permissions. Setters exist only for the
 * profile fields, so a refreshed profile can be copied in while token and menus stay as they were
 * when the object was filled.
 */
package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * The logged-in user (/common/login), kept as JSON under "UserInfo" in the user preferences. Its
 * menus hold the buttons the user may use, each with its code and whether it is granted.
 */
public class UserInfoBean {
    private String id;
    private String token;
    private String realName;
    private String avatar;
    private String mobile;
    private String departmentName;
    private List<MenusBean> menus;

    public String getId() {
        return id;
    }

    /**
     * id is text here, while UserBean keeps it as an Integer, so it must be turned into a String
     * before it is set.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public List<MenusBean> getMenus() {
        return menus;
    }

    public static class MenusBean {
        /**
         * Finding a button means matching buttonCode within the buttons of each menu; nothing here
         * indexes them, so a lookup walks the lists.
         */
        private String parentCode;
        private List<ButtonsBean> buttons;

        public String getParentCode() {
            return parentCode;
        }

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public static class ButtonsBean {
            private String buttonCode;
            /**
             * check is a primitive boolean, so a button with no value given reads as not granted.
             */
            private boolean check;

            public String getButtonCode() {
                return buttonCode;
            }

            public boolean isCheck() {
                return check;
            }
        }
    }
}
