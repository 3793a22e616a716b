/*
 * Bottom-sheet picker that walks a three-level province, city and district tree from StoreUtils
 * and reports the chosen district. One RecyclerView adapter is reused for every level. Picking a
 * row calls selectZone, and through applyZone that fills the next level's list, updates the tab
 * labels and switches levels with showZoneLevel. The three lists and the tab texts are the shared
 * state, and choosing a province clears the district list and resets the lower tabs. A
 * space-separated default zone from the arguments is replayed through the same path on start,
 * stopping on the district list instead of closing.
 */
package com.norvefen.cgm.view.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.StoreProvinceDTOBean;
import com.norvefen.cgm.databinding.FragmentStoreSelDistBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class AddressZoneSelectDialog extends BaseBottomDialogFragment<FragmentStoreSelDistBinding> {
    /**
     * Lists shown at each level; cities and districts are replaced with a node's children whenever
     * a higher level is chosen.
     */
    public List<StoreProvinceDTOBean> provinces = new ArrayList<>();
    public List<StoreProvinceDTOBean.CityDTO> cities = new ArrayList<>();
    public List<StoreProvinceDTOBean.CityDTO.DistrictDTO> districts = new ArrayList<>();
    /**
     * Space-separated province, city and district names read from the "defZone" argument in
     * initView; empty means start at the province list.
     */
    public String defaultZone="";
  /**
   * Created in initView before loadZoneData runs, since showZoneLevel calls setData on it.
   */
  public   AddressZoneAdapter adapter;
    /**
     * Receives the chosen district's detail text; set directly by show rather than through the
     * arguments.
     */
    public OnZoneSelectedListener zoneListener;

    public interface OnZoneSelectedListener {
        void onZoneSelected(String name);
    }


    /**
     * Stores the default zone under "defZone" for initView to read and attaches the listener
     * before showing.
     */
    public static void show(FragmentManager fragmentManager, String defaultZone,OnZoneSelectedListener zoneListener) {
        AddressZoneSelectDialog dialog = new AddressZoneSelectDialog();
        Bundle bundle=new Bundle();
        bundle.putString("defZone",defaultZone);
        dialog.setArguments(bundle);
        dialog.zoneListener=zoneListener;
        dialog.show(fragmentManager, "AddressZoneSelectDialog");

    }
    /**
     * Loads the province tree and replays the default zone; an exception while matching is only
     * logged, leaving whatever level was reached on screen.
     */
    public final void loadZoneData(){
        provinces= StoreUtils.getInstance().getDistList();
        try{
            selectDefaultZone();
        }catch (Exception e){
            Logger.e("AddressZoneSelectDialog","selDefaultZone err");
        }
    }
    /**
     * Matches each space-separated unit against one level of the tree, then replays the matches.
     * For "X市 Y Z", unit 0 matches a province whose name equals X once "市" is stripped from both,
     * unit 1 matches a child city named Y, and unit 2 matches a district named Z. A unit that
     * finds nothing ends the loop, so later units are ignored, and units past the third are
     * skipped.
     */
    public final void selectDefaultZone(){
        if(TextUtils.isEmpty(defaultZone)){
            showZoneLevel(0);
            return;
        }

       // Splits on single spaces, so two spaces in a row leave an empty unit that matches nothing
       // and stops the walk.
       String[] addressUnits= defaultZone.split(" ");
       StoreProvinceDTOBean province=null;
       StoreProvinceDTOBean.CityDTO city=null;
       StoreProvinceDTOBean.CityDTO.DistrictDTO district=null;
       for(int i=0;i<addressUnits.length;i++){
           if(i==0){
               // There is no break on a match, so when several provinces match the last one wins;
               // the same holds for cities and districts below.
               for(StoreProvinceDTOBean provinceDTOBean:StoreUtils.getInstance().getDistList()){
                   if(provinceDTOBean.getName().replace("市","").trim().equals(addressUnits[i].replace("市","").trim())){
                       province=provinceDTOBean;
                   }
               }
               if(province==null)
                   break;
           }else if(1==i){
               // Only reached once a province was found, since a failed province match breaks out
               // of the loop first.
               for(StoreProvinceDTOBean.CityDTO cityDTO:province.getChildren()){
                   // Cities compare by trimmed name only, without the "市" stripping used for
                   // provinces.
                   if(cityDTO.getName().trim().equals(addressUnits[i].trim())){
                       city=cityDTO;
                   }
               }
               if(city==null)
                   break;
           }else if(2==i){

               for(StoreProvinceDTOBean.CityDTO.DistrictDTO districtDTO:city.getChildren()){
                   if(districtDTO.getName().trim().equals(addressUnits[i].trim())){
                       district=districtDTO;
                   }
               }
               if(district==null)
                   break;
           }
       }
       // Each replay step refills the next list and switches level, so a partial match ends on the
       // city or district list. A district match passes fromDefault, so the dialog stays open
       // instead of reporting and dismissing.
       if(province!=null){
           selectZone(province);
           if(city!=null){
               selectZone(city);
               if(district!=null){
                   applyZone(district,true);
               }
           }
       }


    }

    /**
     * Resets all three tabs to dark blue normal text, then marks the given one green and bold;
     * does nothing before the binding exists.
     */
    public final void highlightSelectedTab(TextView selectedTab) {
        FragmentStoreSelDistBinding viewBinding = getViewBinding();
        if (viewBinding == null)
            return;
        // 重置所有标签的样式
        viewBinding.tvProvince.setTextColor(requireContext().getColor(com.norvefen.cgm.R.color.dark_blue_text));
        viewBinding.tvProvince.setTypeface(null, Typeface.NORMAL);
        viewBinding.tvCity.setTextColor(requireContext().getColor(com.norvefen.cgm.R.color.dark_blue_text));
        viewBinding.tvCity.setTypeface(null, Typeface.NORMAL);
        viewBinding.tvDistinct.setTextColor(requireContext().getColor(com.norvefen.cgm.R.color.dark_blue_text));
        viewBinding.tvDistinct.setTypeface(null, Typeface.NORMAL);

        // 高亮显示当前选中的标签
        selectedTab.setTextColor(requireContext().getColor(R.color.green));
        selectedTab.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Shows the stored list for level 0, 1 or 2 in the shared adapter, passing the tab's current
     * text with it, then highlights that tab and scrolls back to the top. Levels 1 and 2 also make
     * their tab visible, and any other level is only logged.
     */
    public final void showZoneLevel(int level) {
        FragmentStoreSelDistBinding viewBinding = getViewBinding();
        if(viewBinding==null)
            return;
        switch (level) {
            case 0:
                highlightSelectedTab(viewBinding.tvProvince);
                adapter.setData(provinces,viewBinding.tvProvince.getText().toString());
                viewBinding.rvDistinctName.scrollToPosition(0);
                break;
            case 1:
                viewBinding.tvCity.setVisibility(View.VISIBLE);
                adapter.setData(cities,viewBinding.tvCity.getText().toString());
                highlightSelectedTab(viewBinding.tvCity);
                viewBinding.rvDistinctName.scrollToPosition(0);
                break;
            case 2:
                viewBinding.tvDistinct.setVisibility(View.VISIBLE);
                adapter.setData(districts,viewBinding.tvDistinct.getText().toString());
                highlightSelectedTab(viewBinding.tvDistinct);
                viewBinding.rvDistinctName.scrollToPosition(0);
                break;
            default:
                Logger.e("AddressZoneSelectDialog", "selectUnit err : " + level);
                break;
        }

    }
    /**
     * Adapter row callback for a user pick, so choosing a district here reports it and dismisses.
     */
    public final void selectZone(Object zone) {
        applyZone(zone, false);
    }


    /**
     * Dispatches on the node type. A province sets its tab, loads its cities, empties districts,
     * resets the city and district tabs to the prompt and opens the city level. A city loads its
     * districts, resets the district tab and opens that level. Null or a missing binding is
     * ignored.
     */
    public final void applyZone(Object zone, boolean fromDefault) {
        FragmentStoreSelDistBinding viewBinding = getViewBinding();
        if (zone == null || viewBinding == null)
            return;
        if (zone instanceof StoreProvinceDTOBean) {
            viewBinding.tvProvince.setText(((StoreProvinceDTOBean) zone).getName());
            cities = ((StoreProvinceDTOBean) zone).getChildren();
            districts = new ArrayList<>();
            viewBinding.tvCity.setText(R.string.store_please_select);
            viewBinding.tvDistinct.setText(R.string.store_please_select);
            showZoneLevel(1);
        } else if (zone instanceof StoreProvinceDTOBean.CityDTO) {
            viewBinding.tvCity.setText(((StoreProvinceDTOBean.CityDTO) zone).getName());
            districts = ((StoreProvinceDTOBean.CityDTO) zone).getChildren();
            viewBinding.tvDistinct.setText(R.string.store_please_select);
            showZoneLevel(2);
        } else if (zone instanceof StoreProvinceDTOBean.CityDTO.DistrictDTO) {
            viewBinding.tvDistinct.setText(((StoreProvinceDTOBean.CityDTO.DistrictDTO) zone).getName());
            // During the default replay the district is only shown as selected, with no callback
            // or dismiss.
            if(fromDefault){
                showZoneLevel(2);
                return ;
            }

            String code = ((StoreProvinceDTOBean.CityDTO.DistrictDTO) zone).getCode();
            // The listener gets the detail text looked up by district code, not the bare name.
            String zoneText= StoreUtils.getInstance().getDistinctDetailByCode(code);
            if(zoneListener!=null){
                zoneListener.onZoneSelected(zoneText);
            }
            // Dismisses even when no listener is attached.
            dismiss();
        }
    }

    @Override
    public FragmentStoreSelDistBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentStoreSelDistBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void initView(FragmentStoreSelDistBinding viewBinding) {
        // Read before loadZoneData, which depends on defaultZone.
        if(getArguments()!=null){
            defaultZone=getArguments().getString("defZone","");
        }

        viewBinding.ivStoreBuyClose.setOnClickListener(v -> dismiss());
        // Tab clicks re-show a level's stored list without changing any selection.
        viewBinding.tvProvince.setOnClickListener(v -> showZoneLevel(0));
        viewBinding.tvCity.setOnClickListener(v -> showZoneLevel(1));
        viewBinding.tvDistinct.setOnClickListener(v -> showZoneLevel(2));
        adapter=new AddressZoneAdapter(requireContext(),this::selectZone);
        viewBinding.rvDistinctName.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.rvDistinctName.setAdapter(adapter);
        loadZoneData();
    }
}
