/*
 * A source that loads one request's data and hands it to a DataCallback: the net-probe SDK's
 * fetcher type (HttpStringFetcher loads a URL's body as a string). setRequest comes first.
 */
package app.fetch;

import androidx.annotation.NonNull;

public interface DataFetcher<T> {

    void loadData(@NonNull DataCallback<? super T> callback);

    DataFetcher<T> setRequest(FetchRequest request);

    interface DataCallback<T> {
        void onDataReady(T data);

        void onLoadFailed(@NonNull Exception e);
    }
}
