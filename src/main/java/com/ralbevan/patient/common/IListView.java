package com.ralbevan.patient.common;

import java.util.List;

/**
 * A paged list screen: asks for a page, gets it back, and hears when the request ended.
 */
public interface IListView<T> {
    void loadListData(boolean isRefresh);

    void onListDataLoaded(boolean isRefresh, List<T> data);

    void complete();
}
