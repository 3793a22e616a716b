/*
 * Empty Fragment subclass with no layout or behaviour of its own.
 */
package com.norvefen.cgm.view.normal.report;

import androidx.fragment.app.Fragment;

public class StartReadReportFragment extends Fragment {
}
