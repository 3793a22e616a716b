/*
 * Empty abstract base that puts every report screen on top of the store activity base.
 */
package com.norvefen.cgm.view.normal.report;

import com.norvefen.cgm.view.normal.store.AbsStoreActivity;

public abstract class AbsReportReaderActivity extends AbsStoreActivity {
}
