/*
 * Holds one comment: avatar, content, commenter name and picture list. It has getters only, so
 * nothing in the class assigns the fields.
 */
package com.zaltavan.shanglian.bean.commodity;

import java.util.List;

public class Comment {
    private String avatar;
    private String geval_content;
    private String geval_frommembername;
    private List<String> picture;

    public String getAvatar() {
        return avatar;
    }

    public String getGeval_content() {
        return geval_content;
    }

    public String getGeval_frommembername() {
        return geval_frommembername;
    }

    /**
     * Returns null rather than an empty list when no pictures were set.
     */
    public List<String> getPicture() {
        return picture;
    }

}
