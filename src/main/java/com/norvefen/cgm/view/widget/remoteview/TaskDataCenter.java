/*
 * Supplies task and profile data as RxJava observables. Task status, completion and list calls
 * pass straight through to the TaskRepository built in the constructor. getFixCount reads the
 * logged-in user from the UserRepository and emits how many profile items are filled. That count
 * comes from countUserInfoFields, which relies on parseSelectedOptions to decide whether a
 * JSON-encoded multi-choice field holds any real answer.
 */
package com.norvefen.cgm.view.widget.remoteview;

import android.text.TextUtils;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.remote.request.task.TaskRequest;
import com.norvefen.cgm.data.model.remote.response.task.TaskInfo;
import com.norvefen.cgm.data.model.remote.response.task.TaskStatus;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.task.TaskRepository;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskDataCenter {

    public TaskRepository taskRepository;
    public UserRepository userRepository;

    public TaskDataCenter() {
        this.taskRepository = new TaskRepository();
        this.userRepository = new UserRepository();
    }

    public Observable<Integer> getFixCount() {
        // The body runs at subscription, on the subscribing thread unless a scheduler is applied.
        // It emits exactly one value and then completes, giving 0 when no user is logged in.
        return Observable.create(emitter -> {
            User loginUser = userRepository.getLoginUser();
            if (loginUser != null) {
                int count = countUserInfoFields(loginUser);
                emitter.onNext(count);
            } else {
                emitter.onNext(0);
            }
            emitter.onComplete();
        });
    }

    public Observable<Ret<TaskStatus>> getTaskStatus(TaskRequest request) {
        // These three methods only delegate, so the Ret wrapping and threading are whatever
        // TaskRepository provides.
        return taskRepository.getTaskStatus(request);
    }

    public Observable<Ret<Integer>> getCompleteTask(
            TaskRequest request) {
        return taskRepository.completeTask(request);
    }

    public Observable<Ret<List<TaskInfo>>> getTaskList() {
        return taskRepository.getTaskList();
    }

    // 统计用户已填写的资料项数，最多计 9 项
    public final int countUserInfoFields(User user) {
        // Fourteen checks can each add one, so the cap is reached with any nine filled. Name and
        // avatar each count once, whether the app's own value or the WeChat value is set. A null
        // user gives 0.
        int count = 0;
        if (user != null) {
            if (!TextUtils.isEmpty(user.name) || !TextUtils.isEmpty(user.wechatNickname)) count++;
            if (!TextUtils.isEmpty(user.phone)) count++;
            // Gender, height and weight count only when positive, so 0 is treated as unset.
            if (user.gender > 0) count++;
            if (user.birthday != null) count++;
            if (user.height > 0) count++;
            if (user.weight > 0) count++;
            if (!TextUtils.isEmpty(user.avatarUrl) || !TextUtils.isEmpty(user.wechatHeadimgUrl))
                count++;
            if (!TextUtils.isEmpty(user.openId)) count++;

            if (!TextUtils.isEmpty(user.cityArea)) count++;
            if (!TextUtils.isEmpty(user.RealName)) count++;
            if (!TextUtils.isEmpty(user.DiabetesType)) count++;
            // A stored JSON list counts only if it yields visible text, so
            // {"SelectedOptions":["Other"],"Other":" "} parses to an empty string and adds
            // nothing.
            if (!TextUtils.isEmpty(user.listBloodglucoseManageMode) && !TextUtils.isEmpty(parseSelectedOptions(user.listBloodglucoseManageMode)))
                count++;
            if (!TextUtils.isEmpty(user.listBloodglucoseManageObjectives) && !TextUtils.isEmpty(parseSelectedOptions(user.listBloodglucoseManageObjectives)))
                count++;

            if (!TextUtils.isEmpty(user.listOtherHealthStatus) && !TextUtils.isEmpty(parseSelectedOptions(user.listOtherHealthStatus)))
                count++;
        }
        return Math.min(count, 9);
    }

    public final String parseSelectedOptions(String json) {
        // Null or empty input and any malformed JSON caught below both give an empty string, so
        // callers can test the result with TextUtils.isEmpty alone.
        if (TextUtils.isEmpty(json)) return "";
        try {
            JSONObject obj = new JSONObject(json);
            List<String> result = new ArrayList<>();
            // 1. 处理 SelectedOptions
            if (obj.has("SelectedOptions") && !obj.isNull("SelectedOptions")) {
                JSONArray arr = obj.getJSONArray("SelectedOptions");
                for (int i = 0; i < arr.length(); i++) {
                    String v = arr.getString(i);
                    // The literal "Other" entry is skipped because its free text is read from the
                    // Other field instead. For example, {"SelectedOptions":["A","Other"],"Other":"
                    // B "} yields "A，B".
                    if (!TextUtils.isEmpty(v) && !"Other".equals(v)) {
                        result.add(v);
                    }
                }
            }
            // 2. 处理 Other 字段
            if (obj.has("Other") && !obj.isNull("Other")) {
                String other = obj.getString("Other").trim();
                if (!TextUtils.isEmpty(other)) {
                    result.add(other);
                }
            }
            // 3. 用全角逗号拼接
            return TextUtils.join("，", result);
        } catch (Exception ignored) {
            return "";
        }
    }
}
