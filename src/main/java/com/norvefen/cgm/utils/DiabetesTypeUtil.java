/*
 * Holds one shared instance whose list of diabetes type settings can be filled from outside, with
 * seven built-in entries as the fallback. setNetDiabetesCache stores a non-empty list, and
 * createLocaleDiabetes then hands back that same list. When the cache is empty, each call builds
 * new default entries, and those entries are never stored. clearCache empties the stored list, so
 * the defaults are returned again.
 */
package com.norvefen.cgm.utils;

import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;

import java.util.ArrayList;
import java.util.List;

public class DiabetesTypeUtil {

    /**
     * Created eagerly when the class loads, so getInstance and direct access to this public field
     * reach the same object and the same cache.
     */
    public static final DiabetesTypeUtil instance = new DiabetesTypeUtil();

    /**
     * An empty list is the signal for "use defaults". This field is public, so any code can change
     * it, not only setNetDiabetesCache.
     */
    public List<DiabetesTypeResponse> cache = new ArrayList<>();

    public static DiabetesTypeUtil getInstance(){
        return instance;
    }

    /**
     * This empties the list object in place. After setNetDiabetesCache, that is the very list the
     * caller passed in, so the caller's list becomes empty too.
     */
    public void clearCache(){
        this.cache.clear();
    }

    /*
     * Returns the cached list when one is set, otherwise a fresh list of built-in default diabetes types.
     */
    public List<DiabetesTypeResponse> createLocaleDiabetes(){
        // The cached list itself is returned, not a copy, so a caller that edits the result
        // changes the cache.
        if (!cache.isEmpty()){
            return cache;
        }
       // A new list is built on every call and never assigned to cache. Edits to it are lost, and
       // the cache stays empty.
       List<DiabetesTypeResponse> diabetesList = new ArrayList<>();
        DiabetesTypeResponse diabetes01 = new DiabetesTypeResponse();
        diabetes01.DiabetesName="1型糖尿病";
        diabetes01.DiabetesCode="01";
        diabetes01.BloodLowLine="3.9";
        diabetes01.BloodHighLine="10";
        diabetes01.BloodAverage="8.5";
        diabetes01.BloodStandardDeviation="1.4";
        diabetes01.HyperglycemiaProportion="30";
        diabetes01.HypoglycemiaProportion="5";
        diabetes01.CV="36";
        diabetes01.Tir="70";
        diabetes01.MaxAmplitudeTarget = "4.4";
        diabetesList.add(diabetes01);

        DiabetesTypeResponse diabetes02 = new DiabetesTypeResponse();
        diabetes02.DiabetesName="2型糖尿病";
        diabetes02.DiabetesCode="02";
        diabetes02.BloodLowLine="3.9";
        diabetes02.BloodHighLine="10";
        diabetes02.BloodAverage="8.5";
        diabetes02.BloodStandardDeviation="1.4";
        diabetes02.HyperglycemiaProportion="30";
        diabetes02.HypoglycemiaProportion="5";
        diabetes02.CV="36";
        diabetes02.Tir="70";
        diabetes02.MaxAmplitudeTarget="4.4";
        diabetesList.add(diabetes02);


        // Entry 03 uses lower bounds (3.5 and 7.8) and empty strings for both proportion fields.
        // Code that parses these fields as numbers has to handle "".
        DiabetesTypeResponse diabetes03 = new DiabetesTypeResponse();
        diabetes03.DiabetesName="妊娠期糖尿病";
        diabetes03.DiabetesCode="03";
        diabetes03.BloodLowLine="3.5";
        diabetes03.BloodHighLine="7.8";
        diabetes03.BloodAverage="8.5";
        diabetes03.BloodStandardDeviation="1.4";
        diabetes03.HyperglycemiaProportion="";
        diabetes03.HypoglycemiaProportion="";
        diabetes03.CV="36";
        diabetes03.Tir="70";
        diabetes03.MaxAmplitudeTarget="4.4";
        diabetesList.add(diabetes03);


        DiabetesTypeResponse diabetes04 = new DiabetesTypeResponse();
        diabetes04.DiabetesName="特殊类型糖尿病";
        diabetes04.DiabetesCode="04";
        diabetes04.BloodLowLine="3.9";
        diabetes04.BloodHighLine="10";
        diabetes04.BloodAverage="8.5";
        diabetes04.BloodStandardDeviation="1.4";
        diabetes04.HyperglycemiaProportion="50";
        diabetes04.HypoglycemiaProportion="1";
        diabetes04.CV="36";
        diabetes04.Tir="70";
        diabetes04.MaxAmplitudeTarget="4.4";
        diabetesList.add(diabetes04);


        // Entries 05, 06 and 07 set the same values in every field except name and code.
        DiabetesTypeResponse diabetes05 = new DiabetesTypeResponse();
        diabetes05.DiabetesName="糖尿病前期";
        diabetes05.DiabetesCode="05";
        diabetes05.BloodLowLine="3.9";
        diabetes05.BloodHighLine="7.8";
        diabetes05.BloodAverage="6.6";
        diabetes05.BloodStandardDeviation="1.4";
        diabetes05.HyperglycemiaProportion="17";
        diabetes05.HypoglycemiaProportion="12";
        diabetes05.CV="36";
        diabetes05.Tir="70";
        diabetes05.MaxAmplitudeTarget="4.4";
        diabetesList.add(diabetes05);


        DiabetesTypeResponse diabetes06 = new DiabetesTypeResponse();
        diabetes06.DiabetesName="无糖尿病";
        diabetes06.DiabetesCode="06";
        diabetes06.BloodLowLine="3.9";
        diabetes06.BloodHighLine="7.8";
        diabetes06.BloodAverage="6.6";
        diabetes06.BloodStandardDeviation="1.4";
        diabetes06.HyperglycemiaProportion="17";
        diabetes06.HypoglycemiaProportion="12";
        diabetes06.CV="36";
        diabetes06.Tir="70";
        diabetes06.MaxAmplitudeTarget="4.4";
        diabetesList.add(diabetes06);


        DiabetesTypeResponse diabetes07 = new DiabetesTypeResponse();
        diabetes07.DiabetesName="其他";
        diabetes07.DiabetesCode="07";
        diabetes07.BloodLowLine="3.9";
        diabetes07.BloodHighLine="7.8";
        diabetes07.BloodAverage="6.6";
        diabetes07.BloodStandardDeviation="1.4";
        diabetes07.HyperglycemiaProportion="17";
        diabetes07.HypoglycemiaProportion="12";
        diabetes07.CV="36";
        diabetes07.Tir="70";
        diabetes07.MaxAmplitudeTarget="4.4";
        diabetesList.add(diabetes07);

        // Holds seven entries, with codes 01 to 07 in that order.
        return diabetesList;
    }

    public List<DiabetesTypeResponse> getCache() {
        return cache;
    }

    public void setNetDiabetesCache(List<DiabetesTypeResponse> cache) {
        // A null or empty argument is ignored and the previous cache stays. For example, passing
        // an empty list after a list of three leaves the three in place. The list is stored by
        // reference.
        if (cache!=null&&cache.size()>0){
            this.cache = cache;
        }
    }
}
