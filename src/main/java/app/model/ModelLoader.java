package app.model;

import app.load.Key;

import com.bumptech.glide.load.data.DataFetcher;

/** Turns a model into the data a fetcher can load. */
public interface ModelLoader<Model, Data> {

    LoadData<Data> buildLoadData(Model model, int width, int height, Key options);

    class LoadData<Data> {

        public final Key sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }
}
