/*
 * Presents scheduling work-order actions to a screen: each request method packs its string
 * arguments into a BaseParamMap, hands it to the ScheduManagerModel with an integer tag, and
 * passes the model's result or error message to an optional ResultCallback along with a tag.
 * Beside the requests sit UI helpers. A wheel date-time picker returns its pick as a "yyyy/MM/dd
 * HH:mm" string, and a parser turns such strings into millisecond timestamps. Photo support opens
 * an operate dialog, configures TakePhoto compression and options, and reserves a uniquely named
 * .jpg file on external storage. The only fields declared here are the picker view and its
 * listener, and each showDate call replaces both.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.ScheduBean;
import com.garteno.drivermanager.bean.ScheduCreateBean;
import com.garteno.drivermanager.ui.apply.model.ScheduManagerModel;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScheduManagerPresenter extends BasePresenter<ScheduManagerModel> {

    /**
     * Holds the picker built by the most recent showDate call. It stays null until showDate has
     * run once, and each later call builds and shows a fresh one.
     */
    private TimePickerView mTimePickerView;

    public ScheduManagerPresenter(Context context) {
        super(context);
    }

    @Override
    protected ScheduManagerModel bindModel() {
        // Builds this presenter's model from the context the presenter was constructed with.
        return new ScheduManagerModel(getContext());
    }

    /**
     * Sends the new order's fields as string parameters and reports back with tag 39 on both
     * success and error. When the callback is null, the reply is simply dropped.
     */
    public void createScheduOrder(String dispatchNum, String pickUpId, String targeId,
            String endTime, String remark, String groupId, String longitude,
            String latitude,
            final ResultCallback<ScheduCreateBean> callback) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("dispatchNum", dispatchNum);
        map.putStringParam("pickUpId", pickUpId);
        map.putStringParam("targeId", targeId);
        map.putStringParam("endTime", endTime);
        map.putStringParam("remark",remark);
        map.putStringParam("groupId",groupId);
        map.putStringParam("longitude",longitude);
        map.putStringParam("latitude",latitude);
        getModel().createScheduOrder(map, 39, new HttpOnNextListener<ScheduCreateBean>() {
            @Override
            public void onNext(ScheduCreateBean s) {
                if(callback!=null){
                    callback.onSuccess(s,39);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg,39);
                }
            }
        });
    }

    /**
     * Looks up one order by workOrderId. The result or the error message reaches the callback
     * tagged 40.
     */
    public void queryScheduOrder(String workOrderId,final ResultCallback<ScheduBean> callback) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workOrderId", workOrderId);
        getModel().queryScheduOrderInfoById(map, 40, new HttpOnNextListener<ScheduBean>() {
            @Override
            public void onNext(ScheduBean s) {
                if (callback != null) {
                    callback.onSuccess(s, 40);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 40);
                }
            }
        });
    }

    /**
     * Receives the picked date already formatted by getTime. For example, a pick of hour 14 and
     * minute 5 ends in "14:05".
     */
    public interface OnDataSelectListener{
        void onDateSelectCallback(String strData);
    }

    /**
     * Both setOnDataSelectListener and showDate write this field, and whichever ran last wins. The
     * picker's callback reads this field at the moment of the pick, not the listener that was
     * passed to showDate.
     */
    private OnDataSelectListener onDataSelectListener;

    public void setOnDataSelectListener(OnDataSelectListener listener){
        this.onDataSelectListener=listener;
    }

    /**
     * Opens a picker offering year, month, day, hour and minute, ranging from the current moment
     * to the same moment 20 years ahead. The listener argument replaces any listener set earlier.
     */
    public void showDate(Context context, OnDataSelectListener listener) {
        this.onDataSelectListener=listener;
        /**
         *@描述   预约时间弹出选择框
         */
        //控制时间范围
        final Calendar calendar = Calendar.getInstance();
        // Serves as both the initial selection and the lower bound of the range, so the picker
        // cannot go earlier than the moment it was opened.
        Calendar beforTime = Calendar.getInstance();
        //当前时间年月日时分
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH); //月份从0开始
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        //设置结束时间
        Calendar endDate = Calendar.getInstance();
        // Only the year is moved forward. Seconds and milliseconds keep the values they had when
        // read, so with current year Y the upper bound is this same minute in year Y + 20.
        endDate.set(year + 20, month, day, hour, minute);

        //时间选择器
        mTimePickerView = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Without a listener, the pick is ignored and the date is not formatted at all.
                if(onDataSelectListener!=null){
                    onDataSelectListener.onDateSelectCallback(getTime(date));
                }

            }
        })

                .setDate(beforTime)//开始时间
                .setRangDate(beforTime, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setContentSize(21)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(context.getResources().getColor(R.color.theme_color))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.theme_color))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.all_bacg))//滚轮背景颜色
                .setLabel("","","","","","") //不显示年月日时分秒标签
                .isCenterLabel(false)
                .setDecorView(null)//非Dialog 模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .isDialog(false)//是否显示为对话框样式
                .build();

        mTimePickerView.show();
    }

    /**
     * Formats in the device's default time zone. Months and minutes are zero-padded and hours run
     * 0-23, so half past two in the afternoon ends in "14:30".
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return format.format(date);
    }


    //时间字符串转为时间戳
    public String data2TimeStamp(String datetime, String format) {
        // Parses datetime with the caller's pattern and returns epoch milliseconds as a decimal
        // string. Text that does not match the pattern gives an empty string instead of an
        // exception. The device's default time zone decides the instant, and getTime's output
        // parsed with "yyyy/MM/dd HH:mm" yields a whole number of minutes in milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return String.valueOf(sdf.parse(datetime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
    * @描述 处理提交调度工单
    * @参数  [dispatchOrderId, workOrderId, carNumbers, carIds, lastImg, remark, longitude, latitude, callback]
    * @返回值 void
    **/
    public void disposeScheduOrder(String dispatchOrderId,String workOrderId, String carNumbers, String carIds, String lastImg, String remark,
                                   String longitude, String latitude, final ResultCallback<String> callback) {

        // Submits the handling of a scheduling order: both order ids, car numbers and ids, the
        // final image reference, a remark and the current position. carNumbers, carIds and lastImg
        // are forwarded exactly as given, with no joining or encoding here.
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("dispatchOrderId",dispatchOrderId);
        map.putStringParam("workOrderId",workOrderId);
        map.putStringParam("carNumbers", carNumbers);
        map.putStringParam("carIds", carIds);
        map.putStringParam("lastImg", lastImg);
        map.putStringParam("remark", remark);
        map.putStringParam("longitude", longitude);
        map.putStringParam("latitude", latitude);
        // The request is sent with tag 47, but the callback is told 33 on both success and error.
        getModel().disposeScheduOrder(map, 47, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
              if(callback!=null){
                  callback.onSuccess(s,33);
              }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg,33);
                }
            }
        });
    }

    /**
     * 描述 调度工单处理完成
     * @param workOrderId 工单id
     * @param lastImg 完成图片
     * @param remark    调度工单处理情况
     * @param longitude 经度
     * @param latitude  纬度
     * @param rescueMoney 救援费用
     * @param callback
     * @return void
     **/
    public void finishScheduWorkOrder(String workOrderId,String lastImg,String remark,String longitude,
                                      String latitude,String rescueMoney,String dispatchOrderId,
                                      final ResultCallback<String> callback) {
        // Completes an order and includes the rescue fee. Every value is sent as the string passed
        // in, so any number formatting of rescueMoney is left to the caller.
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("dispatchOrderId", dispatchOrderId);
        map.putStringParam("workOrderId", workOrderId);
        map.putStringParam("lastImg", lastImg);
        map.putStringParam("remark", remark);
        map.putStringParam("rescueMoney",rescueMoney);
        map.putStringParam("longitude", longitude);
        map.putStringParam("latitude", latitude);
        // The request is sent with tag 78 while the callback sees 33, the same tag
        // disposeScheduOrder reports, so a callback shared by both cannot tell their replies apart
        // by tag.
        getModel().finishScheduOrder(map, 78, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if(callback!=null){
                    callback.onSuccess(s,33);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg,33);
                }
            }
        });
    }

    /**
     * @描述 接收工单
     * @参数  [ruserId, receType, workOrderId, longitude, latitude, listener]
     * @返回值 void
     **/
    public void receiveOrderById(String ruserId,String receType,String workOrderId, String longitude, String latitude, final ResultCallback<String> listener) {
        // Accepts a work order for ruserId, sending the receive type and the current position.
        // Replies arrive tagged 31 on both paths.
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("ruserId", ruserId);
        paramMap.putStringParam("receType", receType);
        paramMap.putStringParam("workOrderId", workOrderId);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        getModel().receiveOrderById( paramMap,31, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                if (listener != null) {
                    listener.onSuccess(flag, 31);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, 31);
                }
            }
        });
    }

    /**
     * 描述 关闭工单
     * @参数 [workOrderId, longitude, latitude, callback]
     * @返回值 void
     **/
    public void closeWorkOrder(String workOrderId, String longitude, String latitude, final ResultCallback<String> callback) {
        BaseParamMap paramMap = new BaseParamMap();
        // Appending "" leaves a String id unchanged, except that a null id becomes the text
        // "null".
        paramMap.putStringParam("workOrderId", workOrderId + "");
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        // Closes the order with tag 34. The string handed to onSuccess is the model's reply,
        // passed on without parsing.
        getModel().closeWorkOrder(paramMap, 34, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String aBoolean) {
                if(callback!=null){
                    callback.onSuccess(aBoolean,34);
                }
            }

            @Override
            public void onError(String msg) {
               if(callback!=null){
                   callback.onError(msg,34);
               }
            }
        });
    }

    /**
     * 照片操作
     *
     * @param context             上下文
     * @param onPhotoOperaListner 回调
     * @param tag                 标记
     */
    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListner, int tag) {
        PhotoOperateDialog photoDialog = new PhotoOperateDialog(onPhotoOperaListner, tag);
        // The context must be an Activity, otherwise the cast throws ClassCastException. The
        // dialog is added under the fragment tag "PhotoOperateDialog".
        photoDialog.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");
    }

    /**
     * Applies compression first and take-photo options second to the caller's instance, then
     * returns that same instance.
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto) {
        // 100 * 1024 = 102400 is the size cap given to the compressor, and 800 is the largest
        // pixel dimension allowed.
        int maxSize = 100 * 1024;
        int width = 800;
        boolean showProgressBar = false;
        // Reserve-raw is on, so the uncompressed original is kept alongside the compressed output.
        // The progress bar stays hidden during compression.
        boolean enableRawFile = true;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Picks come from the system gallery rather than TakePhoto's own, and image correction is
        // switched on.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 创建并返回一个新的图片文件路径
     */
    public String createImageFile(Context context) {
        File image;
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The folder is created on first use. If it cannot be created, createTempFile fails with
        // IOException and the caller receives an empty string.
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabeiyunwei/");
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        try {
            image = File.createTempFile(
                    imageFileName, ".jpg", storageDir
            );
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        String mImageUri = image.getPath();
        return mImageUri;
    }


    /**
     * Unlike the fixed-tag requests, the caller builds the parameter map and chooses the tag. That
     * same tag goes to the model and comes back unchanged to the listener on success or error.
     */
    public void queryCarNumberByKeyWord(BaseParamMap paramMap, int tag, final ResultCallback<List<CarFuzzyBean>> listener) {
        getModel().queryCarNumberByKeyWord(paramMap, tag, new HttpOnNextListener<List<CarFuzzyBean>>() {
            @Override
            public void onNext(List<CarFuzzyBean> carFuzzyBeanList) {
                if (listener != null) {
                    listener.onSuccess(carFuzzyBeanList, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, tag);
                }
            }
        });
    }
}
