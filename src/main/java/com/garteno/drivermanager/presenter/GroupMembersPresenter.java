/*
 * Fetches group members through GroupMemberModel and relays the outcome to a ResultCallback tagged
 * 25.
 */
package com.garteno.drivermanager.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.GroupMemberBean;
import com.garteno.drivermanager.ui.district.model.GroupMemberModel;

import java.util.Map;

public class GroupMembersPresenter extends BasePresenter<GroupMemberModel> {
    private final static String TAG = GroupMembersPresenter.class.getSimpleName();

    public GroupMembersPresenter(Context context) {
        super(context);
    }

    @Override
    protected GroupMemberModel bindModel() {
        // Builds the model on the presenter's context field.
        return new GroupMemberModel(context);
    }

    /**
     * Calls the model's getGroupMembers with tag 25 and passes the GroupMemberBean or the error
     * string to callback under that same tag; callback is a raw type, so onSuccess takes the bean
     * unchecked, and a null callback drops the result.
     */
    public void getWorkGroups(Map<String, Object> mapParams, ResultCallback callback) {
        getModel().getGroupMembers(mapParams, 25, new HttpOnNextListener<GroupMemberBean>() {
            @Override
            public void onNext(GroupMemberBean s) {
                if (callback != null)
                    callback.onSuccess(s, 25);
            }

            @Override
            public void onError(String e) {
                if (callback != null)
                    callback.onError(e, 25);
            }
        });
    }

}
