package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * Contract of the search screen: hot keywords, results, and the kept search history.
 */
public interface SearchContract {

    interface View extends IView {
        void showHotSearch(List<String> list);

        void showSearch(SearchBean searchBean);

        void showHistory(List<SearchHistoryBean> objects);

        void showEmptyHistory();

        void addHistory(SearchHistoryBean searchHistoryBean);
    }
}
