/*
 * Fetches course video lists for the learning section through a generated GuideAPI client, sending
 * the stored authorization along with a device type string chosen by the caller.
 */
package com.norvefen.cgm.data.source.local.repository.guide;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.remote.GuideAPI;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;

/**
 * 获取指导课程数据源--仓库
 */
public class GuideRepository {
    //学习仓Anytime型号固定编码------------------------
    public static final String DEVICE_TYPE_CT2 = "CT2_V2.0.0.0";
    /**
     * These fixed device type strings go unchanged into the deviceType argument of both fetch
     * methods.
     */
    public static final String DEVICE_TYPE_CT3 = "Anytime4_V2.0.0.0";
    public static final String DEVICE_TYPE_CT5 = "Anytime5";
    //-------------------------------------------------------

    public GuideAPI guideApi = ServiceGenerator.createService(GuideAPI.class);

    /**
     * 学习课堂课程课件接口
     */
    public Observable<Ret<GuideVideoRes>> getVideoLists(String deviceType) {
        // The token is read from preferences on every call, so a token saved after this repository
        // was built is still used.
        return guideApi.getVideoLists(PreferenceSource.getAuthorization(),deviceType);
    }

    /**
     * 学习课堂视频学习评估(分步课程)
     */
    public Observable<Ret<GuideVideoRes>> getStepVideoLists(String deviceType) {
        return guideApi.getStepVideoLists(PreferenceSource.getAuthorization(),deviceType);
    }
}
