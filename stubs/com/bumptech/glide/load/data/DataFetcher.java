package com.bumptech.glide.load.data;

import com.bumptech.glide.load.DataSource;

/** Stand-in for Glide's DataFetcher: loads data of type T and reports it to a callback. */
public interface DataFetcher<T> {

    void loadData(int priority, DataCallback<? super T> callback);

    void cancel();

    Class<T> getDataClass();

    DataSource getDataSource();

    interface DataCallback<T> {

        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
