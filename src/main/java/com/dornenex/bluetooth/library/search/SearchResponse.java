/*
 * Scan events from BluetoothClient.search; stopped follows the timeout, canceled a failure or no
 * scanner.
 */
package com.dornenex.bluetooth.library.search;

public interface SearchResponse {
    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
