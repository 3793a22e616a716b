/*
 * Declares a Fragment subclass with no members of its own.
 */
package com.norvefen.cgm.view.report;

import androidx.fragment.app.Fragment;

public class StartReadReportFragment extends Fragment {
}
