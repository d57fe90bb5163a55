/*
 * Pairs an IM token with the member it belongs to; every field of both classes has a getter and a
 * setter, so a login result can be built or edited in code as well as read.
 */
package com.zaltavan.shanglian.mvp.model;

public class IMLogin {

    private String im_token;
    /**
     * Null until set; callers reading member details must check it first.
     */
    private MemberArrBean member_arr;

    public String getIm_token() {
        return im_token;
    }

    public MemberArrBean getMember_arr() {
        return member_arr;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public void setMember_arr(MemberArrBean member_arr) {
        this.member_arr = member_arr;
    }

    /**
     * Member identity for IM: id, login name, remark name and avatar, all Strings.
     */
    public static class MemberArrBean {

        private String member_id;
        private String member_name;
        private String im_member_remark_name;
        private String member_avatar;

        public String getIm_member_remark_name() {
            return im_member_remark_name;
        }

        public String getMember_avatar() {
            return member_avatar;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setIm_member_remark_name(String im_member_remark_name) {
            this.im_member_remark_name = im_member_remark_name;
        }

        public void setMember_avatar(String member_avatar) {
            this.member_avatar = member_avatar;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }
    }
}
