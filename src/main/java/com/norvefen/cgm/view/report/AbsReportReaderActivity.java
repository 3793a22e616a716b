/*
 * Empty abstract base that groups the report screens under AbsStoreActivity.
 */
package com.norvefen.cgm.view.report;

import com.norvefen.cgm.view.store.AbsStoreActivity;

public abstract class AbsReportReaderActivity extends AbsStoreActivity {
}
