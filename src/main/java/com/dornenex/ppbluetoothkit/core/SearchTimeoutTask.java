/*
 * On timeout, if the manager has a session, clears the searcher's searching flag and, when a
 * callback exists, reports failure through the searcher's handler.
 */
package com.dornenex.ppbluetoothkit.core;

import com.dornenex.ppbase.util.Logger;

import java.util.TimerTask;

/**
 * 定時任務
 */
public final class SearchTimeoutTask extends TimerTask {
    public final SearchManager manager;

    public SearchTimeoutTask(SearchManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ScanSession session = this.manager.session;
        if (session != null) {
            Logger.e("a0 onSearchFail SEARCH_FAIL_TIME:" + BleSearcher.searchFailTime + " No devices were found during this time");
            BleSearcher searcher = session.searcher;
            searcher.searching = false;
            if (searcher.callback != null) {
                // Posting moves the failure report off the Timer thread onto the handler's thread.
                searcher.handler.post(new SearchFailNotifier(session));
            }
        }
    }

}
