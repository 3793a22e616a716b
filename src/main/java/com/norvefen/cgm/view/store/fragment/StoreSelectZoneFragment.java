/*
 * A three-level province, city and district picker for a shipping address. Provinces come from
 * StoreUtils, and a single adapter shows the list for the active level, chosen by tapping one of
 * the three tabs. Picking a province loads its cities, and picking a city loads its districts;
 * both clear the lower levels. Picking a district writes the resolved area into StoreUtils'
 * current shipping address, if there is one, and pops back. An optional "defZone" argument
 * pre-selects a path, and a 3 dp indicator view is moved under whichever tab is active.
 */
package com.norvefen.cgm.view.store.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.StoreProvinceDTOBean;
import com.norvefen.cgm.databinding.FragmentStoreSelDistBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.store.adapter.ZoneNameAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreSelectZoneFragment extends Fragment {
    private final static String TAG = "StoreSelectDistFragment";
    /**
     * These level ids also serve as word positions in the split default-zone string: 0 is the
     * province, 1 the city and 2 the district.
     */
    private static final int SELECT_PROVINCE = 0;
    private static final int SELECT_CITY = 1;
    private static final int SELECT_DIST = 2;
    private ZoneNameAdapter adapter = null;
    private FragmentStoreSelDistBinding binding;
    /**
     * Lists for each level. cities and districts are replaced whenever a higher level is picked,
     * so they always belong to the current province and city.
     */
    private List<StoreProvinceDTOBean> provinces = new ArrayList<>();
    private List<StoreProvinceDTOBean.CityDTO> cities = new ArrayList<>();
    private List<StoreProvinceDTOBean.CityDTO.DistrictDTO> districts = new ArrayList<>();
    /**
     * Filled from the "defZone" argument. If the key is absent it becomes null, which
     * selDefaultZone treats the same as empty.
     */
    private String defaultZoneInfo = "";

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStoreSelDistBinding.inflate(inflater, container, false);
        Logger.i(TAG, "StoreSelectZoneFragment");
        try {
            if (getArguments() != null) {
                defaultZoneInfo = getArguments().getString("defZone");
            }
            Logger.i(TAG, "defaultZoneInfo : " + defaultZoneInfo);
        } catch (Exception e) {
            Logger.e(TAG, "get defaultZoneInfo err");
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivStoreBuyClose.setOnClickListener(v -> {
            Logger.i(TAG, "close click : " + binding.clNoAddressBack.getParent());
            // Closing pops back without changing any stored address.
            Navigation.findNavController(requireView()).popBackStack();
        });
        binding.tvProvince.setOnClickListener(v -> {
            selectUnit(SELECT_PROVINCE);
        });
        binding.tvCity.setOnClickListener(v -> {
            selectUnit(SELECT_CITY);
        });
        binding.tvDistinct.setOnClickListener(v -> {
            selectUnit(SELECT_DIST);
        });
        adapter = new ZoneNameAdapter(this);
        binding.rvDistinctName.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDistinctName.setAdapter(adapter);
        // Must run after the adapter is created, because selectUnit hands data to the adapter.
        initData();
    }

    private void initData() {
        provinces = StoreUtils.getInstance().getDistList();
        // Any exception during pre-selection is logged and swallowed, so the picker stays usable
        // with whatever state was reached before it.
        try {
            selDefaultZone();
        } catch (Exception e) {
            Logger.e(TAG, "selDefaultZone err");
        }
    }

    /**
     * With no default it opens on the province tab. Otherwise, for "A B C" it looks for province
     * A, then city B among A's children, then district C among B's children. The first name not
     * found stops the search, leaving the deeper levels null, and any words after the third are
     * ignored.
     */
    private void selDefaultZone() {
        if (TextUtils.isEmpty(defaultZoneInfo)) {
            selectUnit(SELECT_PROVINCE);
            return;
        }
        // Default zone is "province city district", separated by spaces
        String[] defArr = defaultZoneInfo.split(" ");
        StoreProvinceDTOBean selProvince = null;
        StoreProvinceDTOBean.CityDTO selCity = null;
        StoreProvinceDTOBean.CityDTO.DistrictDTO selDist = null;
        for (int i = 0, len = defArr.length; i < len; i++) {
            if (SELECT_PROVINCE == i) {
                for (StoreProvinceDTOBean bean : StoreUtils.getInstance().getDistList()) {
                    // Names are compared after trimming both sides. If several entries match, the
                    // last one wins because the loop does not stop early.
                    if (bean.getName().trim().equals(defArr[i].trim())) {
                        selProvince = bean;
                    }
                }
                if (selProvince == null) {
                    break;
                }
            } else if (SELECT_CITY == i) {
                for (StoreProvinceDTOBean.CityDTO bean : selProvince.getChildren()) {
                    if (bean.getName().trim().equals(defArr[i].trim())) {
                        selCity = bean;
                    }
                }
                if (selCity == null) {
                    break;
                }
            } else if (SELECT_DIST == i) {
                for (StoreProvinceDTOBean.CityDTO.DistrictDTO bean : selCity.getChildren()) {
                    if (bean.getName().trim().equals(defArr[i].trim())) {
                        selDist = bean;
                    }
                }
                if (selDist == null) {
                    break;
                }
            }
        }
        // Applied from the top down, because each selectZone call resets the lower lists and
        // labels. The district is applied with isDefault set, so it is only shown and does not
        // write the area or close the screen.
        if (selProvince != null) {
            selectZone(selProvince);
            if (selCity != null) {
                selectZone(selCity);
                if (selDist != null) {
                    selectZone(selDist, true);
                }
            }
        }
    }

    /**
     * Entry for a pick by the user. Unlike the default path, a district picked here writes the
     * area and closes the screen.
     */
    public void selectZone(Object o) {
        selectZone(o, false);
    }

    private void selectZone(Object o, boolean isDefault) {
        if (o == null) {
            Logger.e(TAG, "select : obj is null");
            return;
        }
        Logger.i(TAG, "select : " + o);
        if (o instanceof StoreProvinceDTOBean) {
            StoreProvinceDTOBean provinceBean = (StoreProvinceDTOBean) o;
            String name = provinceBean.getName();
            binding.tvProvince.setText(name);
            // The new province's cities replace the list, and districts is emptied so the district
            // tab cannot show another province's districts.
            cities = provinceBean.getChildren();
            districts = new ArrayList<>();
            binding.tvCity.setText(R.string.store_please_select);
            binding.tvDistinct.setText(R.string.store_please_select);
            selectUnit(SELECT_CITY);
        } else if (o instanceof StoreProvinceDTOBean.CityDTO) {
            StoreProvinceDTOBean.CityDTO cityBean = (StoreProvinceDTOBean.CityDTO) o;
            String name = cityBean.getName();
            binding.tvCity.setText(name);
            districts = cityBean.getChildren();
            binding.tvDistinct.setText(R.string.store_please_select);
            selectUnit(SELECT_DIST);
        } else if (o instanceof StoreProvinceDTOBean.CityDTO.DistrictDTO) {
            StoreProvinceDTOBean.CityDTO.DistrictDTO distBean
                    = (StoreProvinceDTOBean.CityDTO.DistrictDTO) o;
            String name = distBean.getName();
            binding.tvDistinct.setText(name);
            // A pre-selected district only highlights the district tab; the address is left
            // untouched and the screen stays open.
            if (isDefault) {
                Logger.i(TAG, "isDefault ------");
                selectUnit(SELECT_DIST);
                return;
            }
            String code = distBean.getCode();
            // The area is written only when StoreUtils holds a current address, looked up by the
            // district's code. The screen pops back either way.
            if (StoreUtils.getInstance().getCurrShippingAddressInfo() != null) {
                StoreUtils.getInstance().
                        getCurrShippingAddressInfo()
                        .setArea(StoreUtils.getInstance().getDistinctDetailByCode(code));
            }
            Navigation.findNavController(requireView()).popBackStack();
        } else {
            Logger.e(TAG, "obj is err : " + o);
        }
    }

    private void selectUnit(int selUnit) {
        switch (selUnit) {
            case SELECT_PROVINCE:
                selUnitView(binding.tvProvince);
                // The tab's current text, which is either the picked name or the please-select
                // string, is passed along with the list.
                adapter.setData(provinces, binding.tvProvince.getText().toString());
                binding.rvDistinctName.scrollToPosition(0);
                break;
            case SELECT_CITY:
                // The city and district tabs are made visible when their level is entered.
                binding.tvCity.setVisibility(View.VISIBLE);
                adapter.setData(cities, binding.tvCity.getText().toString());
                selUnitView(binding.tvCity);
                binding.rvDistinctName.scrollToPosition(0);
                break;
            case SELECT_DIST:
                binding.tvDistinct.setVisibility(View.VISIBLE);
                adapter.setData(districts, binding.tvDistinct.getText().toString());
                selUnitView(binding.tvDistinct);
                binding.rvDistinctName.scrollToPosition(0);
                break;
            default:
                Logger.e(TAG, "selectUnit err : " + selUnit);
                break;
        }
    }

    /**
     * Builds a fresh ConstraintSet for vSelItem only. Its start and end are aligned to the given
     * tab, its top is placed at the tab's bottom, its width is 0 so it spans the tab between those
     * constraints, and its height is 3 dp. The set is then applied to clContBack.
     */
    private void selUnitView(View province) {
        ConstraintSet mSet = new ConstraintSet();
        mSet.clear(binding.vSelItem.getId());
        mSet.connect(binding.vSelItem.getId(), ConstraintSet.START,
                province.getId(), ConstraintSet.START);
        mSet.connect(binding.vSelItem.getId(), ConstraintSet.END,
                province.getId(), ConstraintSet.END);
        mSet.connect(binding.vSelItem.getId(), ConstraintSet.TOP,
                province.getId(), ConstraintSet.BOTTOM);
        mSet.constrainWidth(binding.vSelItem.getId(), 0);
        mSet.constrainHeight(binding.vSelItem.getId(),
                DensityUtil.dip2px(requireActivity(), 3));
        mSet.applyTo(binding.clContBack);
    }
}
