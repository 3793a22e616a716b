/*
 * Lets the user pick a province, then a city, then a district from the store's region tree, using
 * three tabs that share one list. Picking a province or a city replaces the lists below it, resets
 * their labels and moves to the next tab. Picking a district writes the matching area into the
 * current shipping address and pops back. A default zone passed as an argument is replayed through
 * the same select calls once the province list loads. onViewCreated must create the adapter before
 * loadZones, because every tab switch feeds that adapter.
 */
package com.norvefen.cgm.view.normal.store.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.StoreProvinceDTOBean;
import com.norvefen.cgm.databinding.FragmentStoreSelDistBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.normal.store.adapter.ZoneNameAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreSelectZoneFragment extends AbsStoreFragment {
    /**
     * Set in onCreateView; every tab, label and list change goes through it.
     */
    public FragmentStoreSelDistBinding binding;
    /**
     * Null until onViewCreated, and selectUnit dereferences it, so no tab can be switched before
     * then.
     */
    public ZoneNameAdapter adapter = null;

    /**
     * One list per level. cities and districts are replaced whenever a higher level is picked, so
     * they always belong to the current province and city.
     */
    public List<StoreProvinceDTOBean> provinces = new ArrayList<>();
    public List<StoreProvinceDTOBean.CityDTO> cities = new ArrayList<>();
    public List<StoreProvinceDTOBean.CityDTO.DistrictDTO> districts = new ArrayList<>();

    /**
     * Space-separated province, city and district names from the "defZone" argument. It becomes
     * null when that key is absent, which TextUtils.isEmpty treats as empty.
     */
    public String defaultZone = "";

    /**
     * Any exception thrown while replaying the default zone is logged and swallowed, leaving the
     * tabs in whatever state the replay had reached.
     */
    public final void loadZones() {
        provinces = StoreUtils.getInstance().getDistList();
        // selDefaultZone
        try {
            selectDefaultZone();
        } catch (Exception e) {
            Logger.e("StoreSelectDistFragment", "selDefaultZone err");
        }
    }

    public final void selectDefaultZone() {
        // With no default, the province tab is shown with the full list and nothing chosen.
        if (TextUtils.isEmpty(defaultZone)) {
            selectUnit(0);
            return;
        }

        // pro
        StoreProvinceDTOBean pro0 = null;
        StoreProvinceDTOBean.CityDTO city0 = null;
        StoreProvinceDTOBean.CityDTO.DistrictDTO dist0 = null;

        // Example: "A市 B C" splits into three tokens. Tokens past the third are ignored, and fewer
        // tokens just stop the drill-down at that level.
        String[] infos = defaultZone.split(" ");
        for (int i = 0, length = infos.length; i < length; i++) {
            String currName = infos[i];

            if (i == 0) { // select Pro
                List<StoreProvinceDTOBean> pros = StoreUtils.getInstance().getDistList();
                // Every entry is scanned without stopping, so when two names match, the last one
                // wins; the city and district loops behave the same way.
                for (StoreProvinceDTOBean pro : pros) {
                    String proName = pro.getName();
                    // Only the province comparison strips 市 from both sides, so "A市" matches a
                    // province named "A" and the reverse; city and district names are only
                    // trimmed.
                    if (proName.replace("市", "").trim().equals(currName.replace("市", "").trim())) {
                        pro0 = pro;
                    }
                }

                // A level with no match ends the loop, so the later levels are never searched and
                // their variables stay null.
                if (null == pro0) break;
            } else if (1 == i) { // select City
                List<StoreProvinceDTOBean.CityDTO> citys = pro0.getChildren();
                for (StoreProvinceDTOBean.CityDTO city : citys) {
                    String cityName = city.getName();
                    if (cityName.trim().equals(currName.trim())) {
                        city0 = city;
                    }
                }

                if (null == city0) break;
            } else if (2 == i) { // select District
                List<StoreProvinceDTOBean.CityDTO.DistrictDTO> dists = city0.getChildren();
                for (StoreProvinceDTOBean.CityDTO.DistrictDTO dist : dists) {
                    String distName = dist.getName();
                    if (distName.trim().equals(currName.trim())) {
                        dist0 = dist;
                    }
                }

                if (null == dist0) break;
            }
        }

        // select
        if (null != pro0) {
            // Applied top-down because each select call rebuilds the list the next level comes
            // from and moves on to the next tab.
            selectZone(pro0);

            if (null != city0) {
                selectZone(city0);

                if (null != dist0) {
                    // isDefault true keeps the fragment open on the district tab instead of saving
                    // the area and navigating back.
                    select(dist0, true);
                }
            }
        }
    }

    // click or load view
    public final void highlightSelectedTab(TextView selectedTab) {
        // 重置所有标签的样式
        binding.tvProvince.setTextColor(requireContext().getColor(R.color.dark_blue_text));
        binding.tvProvince.setTypeface(null, Typeface.NORMAL);
        binding.tvCity.setTextColor(requireContext().getColor(R.color.dark_blue_text));
        binding.tvCity.setTypeface(null, Typeface.NORMAL);
        binding.tvDistinct.setTextColor(requireContext().getColor(R.color.dark_blue_text));
        binding.tvDistinct.setTypeface(null, Typeface.NORMAL);

        // 设置选定标签的样式
        selectedTab.setTextColor(requireContext().getColor(R.color.green));
        // Styled after the reset above, so the chosen tab ends up green and bold even when it was
        // already the highlighted one.
        selectedTab.setTypeface(null, Typeface.BOLD);
    }

    // click view
    public final void selectUnit(int level) {
        // Levels 0, 1 and 2 are province, city and district. Each case passes its list plus the
        // tab's current label text to the adapter and scrolls back to the top; any other value is
        // only logged.
        switch (level) {
            case 0:
                highlightSelectedTab(binding.tvProvince);
                adapter.setData(provinces, binding.tvProvince.getText().toString());
                binding.rvDistinctName.scrollToPosition(0);
                break;

            case 1:
                // The city and district tabs are made visible here, when their level is first
                // shown.
                binding.tvCity.setVisibility(View.VISIBLE);
                adapter.setData(cities, binding.tvCity.getText().toString());
                highlightSelectedTab(binding.tvCity);
                binding.rvDistinctName.scrollToPosition(0);
                break;

            case 2:
                binding.tvDistinct.setVisibility(View.VISIBLE);
                adapter.setData(districts, binding.tvDistinct.getText().toString());
                highlightSelectedTab(binding.tvDistinct);
                binding.rvDistinctName.scrollToPosition(0);
                break;

            default:
                Logger.e("StoreSelectDistFragment", "selectUnit err : " + level);
        }
    }

    // click list item
    public void selectZone(Object obj) {
        // List-item path: a district picked here saves the area and leaves the screen.
        select(obj, false);
    }

    public final void select(Object obj, boolean isDefault) {
        if (null == obj) {
            Logger.e("StoreSelectDistFragment", "select : obj is null");
            return;
        }

        Logger.i("StoreSelectDistFragment", "select : " + obj);

        if (obj instanceof StoreProvinceDTOBean) {
            StoreProvinceDTOBean pro = (StoreProvinceDTOBean) obj;

            String name = pro.getName();
            binding.tvProvince.setText(name);

            // Replacing cities also empties districts, and the labels below are reset to the
            // prompt.
            cities = pro.getChildren();
            districts = new ArrayList<>();

            binding.tvCity.setText(R.string.store_please_select);
            binding.tvDistinct.setText(R.string.store_please_select);

            selectUnit(1);
        } else if (obj instanceof StoreProvinceDTOBean.CityDTO) {
            StoreProvinceDTOBean.CityDTO city = (StoreProvinceDTOBean.CityDTO) obj;

            String name = city.getName();
            binding.tvCity.setText(name);

            // Only districts are replaced; the cities list and the province label are kept, so the
            // user can still return to the city tab.
            districts = city.getChildren();

            binding.tvDistinct.setText(R.string.store_please_select);

            selectUnit(2);
        } else if (obj instanceof StoreProvinceDTOBean.CityDTO.DistrictDTO) {
            StoreProvinceDTOBean.CityDTO.DistrictDTO dist = (StoreProvinceDTOBean.CityDTO.DistrictDTO) obj;

            String name = dist.getName();
            binding.tvDistinct.setText(name);

            if (isDefault) {
                Logger.i("StoreSelectDistFragment", "isDefault ------");
                selectUnit(2);
                return;
            }

            // go back
            String distCode = dist.getCode();
            // The area is looked up by the district's code and written only when a current
            // shipping address exists; the screen is popped either way.
            if (null != StoreUtils.getInstance().getCurrShippingAddressInfo()) {
                StoreUtils.getInstance().getCurrShippingAddressInfo().setArea(StoreUtils.getInstance().getDistinctDetailByCode(distCode));
            }

            Navigation.findNavController(requireView()).popBackStack();
        } else {
            Logger.e("StoreSelectDistFragment", "obj is err : " + obj);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentStoreSelDistBinding.inflate(inflater, container, false);

        Logger.i("StoreSelectDistFragment", "StoreSelectZoneFragment");

        // 获取传递的默认地址
        try {
            // A failure while reading the arguments is only logged, and defaultZone keeps its
            // prior value.
            if (getArguments() != null) {
                defaultZone = getArguments().getString("defZone");
            }

            Logger.i("StoreSelectDistFragment", "defaultZoneInfo : " + defaultZone);
        } catch (Exception e) {
            Logger.e("StoreSelectDistFragment", "get defaultZoneInfo err");
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 关闭界面
        binding.ivStoreBuyClose.setOnClickListener(v -> {
            Logger.i("StoreSelectDistFragment", "close click : " + binding.clNoAddressBack.getParent());

            Navigation.findNavController(requireView()).popBackStack();
        });

        // 切换标签位置
        binding.tvProvince.setOnClickListener(v -> selectUnit(0));
        // Tab clicks only switch the visible list and highlight; they clear no selection.
        binding.tvCity.setOnClickListener(v -> selectUnit(1));
        binding.tvDistinct.setOnClickListener(v -> selectUnit(2));

        // 选择地址列表
        adapter = new ZoneNameAdapter(this);

        binding.rvDistinctName.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDistinctName.setAdapter(adapter);

        // 拉取区域数据
        loadZones();
    }
}
