/*
 * Holds one search-history row: a nullable Long id and the keyword. SearchPresenter creates it
 * with a null id before inserting, lists rows by id descending and deletes them by id.
 */
package com.eldero.android.product.component.search;

/**
 * One searched keyword, kept in table "searchhistory".
 */
public class SearchHistoryBean {

    private Long id;
    private String keyword;

    public SearchHistoryBean(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public SearchHistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
