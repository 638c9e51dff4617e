package com.eldero.android.product.component.column;

import java.util.List;

/**
 * Result of ColumnParser.parseCol: the server's flag and the parsed column list.
 */
public class ColumnEntity {

    private String flag;
    private List<ResourceBean> resource;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<ResourceBean> getResource() {
        return resource;
    }

    public void setResource(List<ResourceBean> resource) {
        this.resource = resource;
    }
}
