package com.garteno.drivermanager.bean;

import java.util.List;

/**
 * The members of a work group that can be added to a shift. selected marks those already in it,
 * checked those picked now.
 */
public class AddMemberEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String realName;
        private String shift;
        private String avatar;
        private boolean selected;
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getShift() {
            return shift;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
