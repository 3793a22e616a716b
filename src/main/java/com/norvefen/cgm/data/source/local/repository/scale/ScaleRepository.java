/*
 * Keeps weighing-scale records in a local store and talks to a remote device API for records,
 * scale binding, scale members and body-control plans. The list-taking saveOrUpdate, the
 * single-record saveOrUpdate and getAll are synchronous calls on the DAO. Every other method
 * returns an Observable from the API, and each of those passes the authorization value that
 * PreferenceSource holds when the method is called. getScaleData is the only method that reshapes
 * data: it formats the date filters as text and turns the server's record page into local
 * ScaleData objects. No state is kept beyond the two proxies made in the constructor.
 */
package com.norvefen.cgm.data.source.local.repository.scale;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.scale.BodyData;
import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.data.model.local.scale.ScaleRecordPageData;
import com.norvefen.cgm.data.model.remote.request.scale.BindScaleRequest;
import com.norvefen.cgm.data.model.remote.request.scale.ClaimScaleRequest;
import com.norvefen.cgm.data.model.remote.request.scale.ScalePlanEndReq;
import com.norvefen.cgm.data.model.remote.request.scale.ScalePlanReq;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleBindInfo;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleMember;
import com.norvefen.cgm.data.model.remote.response.scale.ScalePlanResp;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleRecordPage;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.dao.ScaleDAO;
import com.norvefen.cgm.data.source.remote.ScaleAPI;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.ServiceGenerator;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class ScaleRepository {
    /**
     * Public and non-final, so callers can read or replace the API proxy and the DAO after
     * construction.
     */
    public ScaleAPI scaleApi;
    public ScaleDAO scaleDao;

    public ScaleRepository() {
        scaleApi = ServiceGenerator.createService("https://service.example/gateway/deviceapi/", ScaleAPI.class);
        scaleDao = new ScaleDAO();
    }

    public void saveOrUpdate(List<ScaleData> list) {
        scaleDao.saveOrUpdate(list);
    }

    public void saveOrUpdate(ScaleData scaleData) {
        scaleDao.saveOrUpdate(scaleData);
    }

    public List<ScaleData> getAll() {
        return scaleDao.getAll();
    }

    public Observable<Ret<Boolean>> delete(String _id) {
        // The authorization is read when this method runs, not when the Observable is subscribed,
        // so an Observable built before a login change still carries the earlier value.
        return scaleApi.deleteScaleData(PreferenceSource.getAuthorization(), _id);
    }

    public Observable<Ret<Boolean>> update(ScaleData scaleData) {
        // Converts the local record to the upload shape first, then uses the same endpoint as
        // updateScaleData, so both update paths reach one API call.
        BodyData bodyData = BodyData.toBodyData(scaleData);
        return scaleApi.updateScaleData(PreferenceSource.getAuthorization(), bodyData);
    }

    public Observable<Ret<Boolean>> updateScaleData(BodyData bodyData) {
        return scaleApi.updateScaleData(PreferenceSource.getAuthorization(), bodyData);
    }

    public Observable<Ret<Boolean>> upload(List<BodyData> list) {
        // The whole list goes to the server as one request rather than one call per record.
        return scaleApi.saverScaleData(PreferenceSource.getAuthorization(), list);
    }

    /**
     * Either date may be null, in which case its filter string stays null; a given date is
     * formatted to whole seconds on a 24-hour clock, so milliseconds are dropped.
     */
    public Observable<Ret<ScaleRecordPageData>> getScaleData(String deviceSn, String memberId, Date startCreateTime, Date endCreateTime, int pageNum, int pageSize) {
        String startTime = null;
        String endTime = null;
        if (startCreateTime != null) {
            startTime = DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss", startCreateTime);
        }
        if (endCreateTime != null) {
            endTime = DateUtil.formatCustomPattern("yyyy-MM-dd HH:mm:ss", endCreateTime);
        }
        return scaleApi.getBodyData(PreferenceSource.getAuthorization(),
                deviceSn, memberId, startTime, endTime, pageNum, pageSize)
                .map(new Function<Ret<ScaleRecordPage>, Ret<ScaleRecordPageData>>() {
                    @Override
                    public Ret<ScaleRecordPageData> apply(Ret<ScaleRecordPage> ret) {
                        // Success flag, code and message are copied from the server reply so
                        // callers see the same status, while the payload is rebuilt in local
                        // types.
                        Ret<ScaleRecordPageData> result = Ret.newRet(ret.success);
                        result.code = ret.code;
                        result.msg = ret.msg;
                        // Starts as an immutable empty list, so on failure, a null page or an
                        // empty page the result still holds a non-null page with an empty list,
                        // and callers must not add to it.
                        List<ScaleData> list = Collections.emptyList();
                        long total = 0;
                        ScaleRecordPage data = ret.data;
                        // The total comes from the server even when its list is null or empty: a
                        // successful reply with total 42 and no list yields an empty list with
                        // total 42. On failure the total stays 0.
                        if (result.success && data != null) {
                            total = data.total;
                            if (data.list != null && !data.list.isEmpty()) {
                                // Each remote record is turned into a ScaleData through
                                // ScaleData.toScaleData, keeping the server's order.
                                list = data.list.stream().map(ScaleData::toScaleData).collect(Collectors.toList());
                            }
                        }
                        result.data = new ScaleRecordPageData(list, total);
                        return result;
                    }
                });
    }

    public Observable<Ret<Boolean>> bindScale(BindScaleRequest bindScaleRequest) {
        return scaleApi.bindScale(PreferenceSource.getAuthorization(), bindScaleRequest);
    }

    public Observable<Ret<Boolean>> claim(ClaimScaleRequest claimScaleRequest) {
        return scaleApi.claimScaleData(PreferenceSource.getAuthorization(), claimScaleRequest);
    }

    public Observable<Ret<Boolean>> unbindScale(String uid) {
        return scaleApi.unBindScale(PreferenceSource.getAuthorization(), uid);
    }

    public Observable<Ret<List<ScaleBindInfo>>> getUserScaleBindInfo(String userId) {
        return scaleApi.getUserScaleBindInfo(PreferenceSource.getAuthorization(), userId);
    }

    public Observable<Ret<List<ScaleBindInfo>>> getScaleBindInfoBySn(String sn) {
        return scaleApi.getScaleBindInfoBySn(PreferenceSource.getAuthorization(), sn);
    }

    public Observable<Ret<String>> addMember(ScaleMember scaleMember) {
        return scaleApi.addMember(PreferenceSource.getAuthorization(), scaleMember);
    }

    public Observable<Ret<String>> updateMember(ScaleMember scaleMember) {
        // The member's uid is passed both as a separate argument and inside the body, so
        // scaleMember must not be null.
        return scaleApi.updateMember(PreferenceSource.getAuthorization(), scaleMember.uid, scaleMember);
    }

    public Observable<Ret<Boolean>> deleteMember(String uid) {
        return scaleApi.deleteMember(PreferenceSource.getAuthorization(), uid);
    }

    public Observable<Ret<List<ScaleMember>>> getScaleMember() {
        return scaleApi.getScaleMember(PreferenceSource.getAuthorization());
    }

    //获取控体计划
    public Observable<Ret<ScalePlanResp>> getScalePlan(String memberId) {
        return scaleApi.getScalePlan(PreferenceSource.getAuthorization(), memberId);
    }

    //新增控体计划
    public Observable<Ret<ScalePlanResp>> addScalePlan(ScalePlanReq req) {
        // Adding and editing a plan take the same request type and both answer with the plan as
        // the server now holds it.
        return scaleApi.addScalePlan(PreferenceSource.getAuthorization(), req);
    }

    //编辑控体计划
    public Observable<Ret<ScalePlanResp>> updateScalePlan(ScalePlanReq req) {
        return scaleApi.updateScalePlan(PreferenceSource.getAuthorization(), req);
    }

    //结束控体计划
    public Observable<Ret<Boolean>> endScalePlan(ScalePlanEndReq req) {
        return scaleApi.endScalePlan(PreferenceSource.getAuthorization(), req);
    }
}
