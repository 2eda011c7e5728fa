/*
 * A screen for submitting the handling of a dispatch order with up to three photos, a vehicle
 * number and a typed or dictated description. initView reads the order ids from intent extras.
 * Each image slot either opens its stored photo or starts a new pick, and pictureType records
 * which slot a returned photo belongs to. Typing in the vehicle field fetches matching vehicles,
 * and submission goes ahead only when the typed number exactly matches one of them. The local
 * photos are uploaded first; the joined remote paths are then sent with the order data, an
 * OperateNotifyEvent is posted and the screen closes.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.ImageUploadUtils;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.ui.apply.presenter.ScheduManagerPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.JsonParser;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.utils.widgetview.CustomEditWithDeleteView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DisposeScheduActivity extends BasePhotoActivity<ScheduManagerPresenter>
		implements  PhotoOperateDialog.OnPhotoOperaListener,CustomEditWithDeleteView.OnSubmitStateListener,
		BasePhotoActivity.OnTakePhotoListener{

	@Bind(R.id.custom_edit)
	CustomEditWithDeleteView customEdit;
	@Bind(R.id.iv_image_one)
	ImageView ivImageOne;
	@Bind(R.id.iv_image_one_delete)
	ImageView ivImageOneDelete;
	@Bind(R.id.iv_image_two)
	ImageView ivImageTwo;
	@Bind(R.id.iv_image_two_delete)
	ImageView ivImageTwoDelete;
	@Bind(R.id.iv_image_three)
	ImageView ivImageThree;
	@Bind(R.id.iv_image_three_delete)
	ImageView ivImageThreeDelete;
	@Bind(R.id.et_input)
	EditText etInput;
	@Bind(R.id.ll_voice)
	LinearLayout llVoice;
	@Bind(R.id.tv_dispose)
	TextView tvDispose;
	@Bind(R.id.tv_voiceview)
    TextView tv_voiceview;


	/**
	 * True while a slot holds a picked photo. A tap then opens the photo instead of starting a new
	 * pick; the flag is rebuilt after recreation.
	 */
	private boolean isImageOneVisiable=false;
	private boolean isImageTwoVisiable=false;
	private boolean isImageThreeVisiable=false;
	/**
	 * Set just before the photo choice opens, so onTakeSuccess knows which slot to fill. It is
	 * saved with the instance state so it survives recreation while a photo is being taken.
	 */
	private PictureType pictureType;
	/**
	 * Local compressed photo paths. A null or empty string means the slot is empty, which is what
	 * the submit check tests.
	 */
	private String firstImgPath;
	private String secondImgPath;
	private String threeImgPath;
	enum PictureType{
		ONE_IMG,TWO_IMG,THREE_IMG
	}
	private CustomProgressDialog progressDialog;
	/**
	 * Matches for the most recent vehicle query. checkCarNumValide searches this list to fill
	 * selectCarId.
	 */
	private List<CarFuzzyBean> carFuzzyBeanList = new ArrayList<>();
	/**
	 * Stays 0 until checkCarNumValide finds an exact match; it is sent as a string.
	 */
	private int selectCarId = 0;
	private String workOrderId = "";
	private String dispatchId="";
	private String ponitId = "";
	@Override
	public int getLayoutId() {
		return R.layout.moudle_activity_dispose_schedu;
	}

	@Override
	public void initView() {
		// These extras are sent with the submission. A missing extra makes the field null rather
		// than keeping the empty initialiser.
		workOrderId = getIntent().getStringExtra("workOrderId");
		dispatchId = getIntent().getStringExtra("dispatchId");
		ponitId = getIntent().getStringExtra("ponitId");
		customEdit.setOnSubmitStateListener(this);
		setTakePhotoListener(this);
		// Every slot starts empty, so all delete buttons start hidden.
		ivImageOneDelete.setVisibility(View.GONE);
		ivImageTwoDelete.setVisibility(View.GONE);
		ivImageThreeDelete.setVisibility(View.GONE);

		//语音
		// 初始化识别对象
		mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
		// Press and hold to dictate. Pressing applies the parameters, clears earlier fragments and
		// starts listening; lifting or cancelling stops listening, and the remaining results still
		// arrive in mRecognizerListener. Returning true keeps the gesture, so the UP event reaches
		// this listener.
		llVoice.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()){
					case MotionEvent.ACTION_DOWN:
						tv_voiceview.setVisibility(View.VISIBLE);
						setParam();
						// printResult rebuilds the whole description from this map, so clearing it
						// makes each hold replace the earlier dictation instead of adding to it.
						mIatResults.clear();
						int ret = mIat.startListening(mRecognizerListener);
						if (ret != ErrorCode.SUCCESS) {
							new DialogUtil().showToastNormal(DisposeScheduActivity.this,"听写失败");
						}
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						tv_voiceview.setVisibility(View.GONE);
						mIat.stopListening();
						break;
				}
				return true;
			}
		});
	}

	@Override
	public void initmap(Bundle savedInstanceState) {

	}

	@Override
	protected void onDestroy() {
		// The recognizer is created in initView. It is cancelled and then destroyed here, before
		// the activity goes away.
		if (mIat != null) {
			mIat.cancel();
			mIat.destroy();
		}
		super.onDestroy();
	}

	@Override
	public ScheduManagerPresenter bindPresenter() {
		return new ScheduManagerPresenter(this);
	}



	@OnClick({R.id.iv_image_one,R.id.iv_image_one_delete,R.id.iv_image_two,R.id.iv_image_two_delete,R.id.iv_image_three,
			R.id.iv_image_three_delete,R.id.tv_dispose})
	public void onClick(View v){
		// All seven bound views share this handler. The three slots differ only in their fields
		// and the number passed to photoOperation.
		switch (v.getId()) {
			case R.id.iv_image_one:
				// A filled slot opens its path full screen. An empty slot first records itself in
				// pictureType, then hands this activity to photoOperation as the listener for
				// onTakePhoto and onGallery.
				if(isImageOneVisiable){
					Bundle bundle=new Bundle();
					bundle.putString("path",firstImgPath);
					startActivity(ImageShowDetailActivity.class,bundle);
				}else {
					pictureType=PictureType.ONE_IMG;
					getPresenter().photoOperation(this,this,1);
				}
				break;
			// Resetting the path to an empty string and showing the add-image placeholder again
			// makes the slot count as empty when submitting.
			case R.id.iv_image_one_delete:
				isImageOneVisiable=false;
				ivImageOneDelete.setVisibility(View.GONE);
				firstImgPath="";
				Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageOne);
				break;
			case R.id.iv_image_two:
				if(isImageTwoVisiable){
					Bundle bundle=new Bundle();
					bundle.putString("path",secondImgPath);
					startActivity(ImageShowDetailActivity.class,bundle);
				}else {
					pictureType=PictureType.TWO_IMG;
					getPresenter().photoOperation(this,this,2);
				}
				break;
			case R.id.iv_image_two_delete:
				isImageTwoVisiable=false;
				ivImageTwoDelete.setVisibility(View.GONE);
				secondImgPath="";
				Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageTwo);
				break;
			case R.id.iv_image_three:
				if(isImageThreeVisiable){
					Bundle bundle=new Bundle();
					bundle.putString("path",threeImgPath);
					startActivity(ImageShowDetailActivity.class,bundle);
				}else {
					pictureType=PictureType.THREE_IMG;
					getPresenter().photoOperation(this,this,3);
				}
				break;
			case R.id.iv_image_three_delete:
				isImageThreeVisiable=false;
				ivImageThreeDelete.setVisibility(View.GONE);
				threeImgPath="";
				Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageThree);
				break;
			case R.id.tv_dispose:
				// At least one photo is required. Non-empty paths are collected in slot order and
				// empty slots are skipped, so filling slots one and three gives a two-item list.
				if(TextUtils.isEmpty(firstImgPath)&&TextUtils.isEmpty(secondImgPath)&&TextUtils.isEmpty(threeImgPath)){
					new DialogUtil().showToastNormal(this,"图片不能为空");
					return;
				}
				List<String> list=new ArrayList<>();
				if(!TextUtils.isEmpty(firstImgPath)){
					list.add(firstImgPath);
				}
				if(!TextUtils.isEmpty(secondImgPath)){
					list.add(secondImgPath);
				}
				if(!TextUtils.isEmpty(threeImgPath)){
					list.add(threeImgPath);
				}
				final String desc=etInput.getText().toString().trim();
				// The vehicle check runs before any network work, so a rejected number shows no
				// progress dialog.
				if(!checkCarNumValide(customEdit.getText(),carFuzzyBeanList)){
					return;
				}
				progressDialog=new CustomProgressDialog(this,"请求中...");
				progressDialog.show();
				ImageUploadUtils uploadUtils=new ImageUploadUtils(this);
				// The order request needs the remote paths, so the upload must finish before the
				// order is submitted.
				uploadUtils.uploadImage(list, 31, 0, new ImageUploadUtils.OnImageUploadListener() {
					@Override
					public void OnSuccess(List<String> remotePath, int upLoadFlag) {
						// Joins the remote paths with commas: [a, b, c] becomes "a,b,c", a single
						// path stays as it is, and an empty list gives "".
						StringBuilder sb=new StringBuilder();
						if(remotePath.size()==1){
							sb.append(remotePath.get(0));
						}else{
							for(int i=0;i<remotePath.size();i++){
								if(i!=(remotePath.size()-1)){
									sb.append(remotePath.get(i)+",");
								}else {
									sb.append(remotePath.get(i));
								}
							}
						}
						// Sends the typed vehicle number together with its matched id, and the
						// longitude and latitude from CacheInfo rather than a new location fix.
						getPresenter().disposeScheduOrder(dispatchId, workOrderId, customEdit.getText(),
								selectCarId+"", sb.toString(), !TextUtils.isEmpty(desc) ? desc : "",
								CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
									@Override
									public void onSuccess(String success, int Tag) {
										// Closes the dialog, tells EventBus subscribers that an
										// operation happened, and finishes the screen.
										if (progressDialog != null && progressDialog.isShowing())
											progressDialog.dismiss();
										EventBus.getDefault().post(new OperateNotifyEvent());
										finish();
									}

									@Override
									public void onError(String error, int Tag) {
										// The form keeps its contents, and another tap on dispose
										// uploads the photos again.
										if (progressDialog != null && progressDialog.isShowing())
											progressDialog.dismiss();
										new DialogUtil().showToastNormal(DisposeScheduActivity.this, error);
									}
								});
					}

					@Override
					public void OnError(String s) {
						if (progressDialog != null && progressDialog.isShowing())
							progressDialog.dismiss();
						new DialogUtil().showToastNormal(DisposeScheduActivity.this, s);
					}
				});
				break;
		}
	}

	@Override
	public void onSubmitState(View view, boolean submitClick) {

	}

	/**
	 * Each non-empty text queries vehicles by keyword within ponitId. Clearing the field clears
	 * the suggestions without making a request.
	 */
	@Override
	public void onTextChange(View view, String text) {
		if (!TextUtils.isEmpty(text)) {
			BaseParamMap paramMap = new BaseParamMap();
			paramMap.putStringParam("keys", text);
			paramMap.putStringParam("ponitId", ponitId);
			getPresenter().queryCarNumberByKeyWord(paramMap, 21, new ResultCallback<List<CarFuzzyBean>>() {
				@Override
				public void onSuccess(List<CarFuzzyBean> list, int Tag) {
					// Replies can arrive out of order, so a reply is dropped unless the field
					// still holds the text it was requested for; for example, a late reply for
					// "AB" is ignored once the field reads "ABC".
					if (!text.trim().equals(customEdit.getText())) {
						return;
					}
					// The list is replaced rather than merged, so checkCarNumValide only sees
					// matches for the latest query.
					carFuzzyBeanList.clear();
					carFuzzyBeanList.addAll(list);
					customEdit.setMatchData(list);
				}

				@Override
				public void onError(String s, int Tag) {
					new DialogUtil().showToastNormal(DisposeScheduActivity.this, s);
				}
			});
		} else {
			customEdit.setMatchData(null);
		}
	}

	@Override
	public void onTakePhoto(View view, int type) {
		// A file is created first so the camera writes to a known path. An empty path means no
		// file could be created, and the capture is abandoned.
		String imgPath = getPresenter().createImageFile(DisposeScheduActivity.this);
		if(TextUtils.isEmpty(imgPath)){
			new DialogUtil().showToastNormal(this,"系统资源错误");
			return;
		}
		Uri uri=Uri.fromFile(new File(imgPath));
		TakePhoto takePhoto=getPresenter().configTakePhoto(getTakePhoto());
		takePhoto.onPickFromCapture(uri);
	}

	@Override
	public void onGallery(View view, int type) {
		TakePhoto takePhoto=getPresenter().configTakePhoto(getTakePhoto());
		takePhoto.onPickFromGallery();
	}

	/**
	 * Saves the pending slot and the three paths. The slot flags are not saved; they are rebuilt
	 * from the paths on restore.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("pictureType", pictureType);
		outState.putString("firstImgPath", firstImgPath);
		outState.putString("secondImgPath", secondImgPath);
		outState.putString("threeImgPath", threeImgPath);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		pictureType = (PictureType) savedInstanceState.getSerializable("pictureType");
		firstImgPath = savedInstanceState.getString("firstImgPath");
		secondImgPath = savedInstanceState.getString("secondImgPath");
		threeImgPath = savedInstanceState.getString("threeImgPath");
		// Each slot's flag is set from what showKeptImage returns for the restored path and that
		// slot's two views.
		isImageOneVisiable = showKeptImage(firstImgPath, ivImageOne, ivImageOneDelete);
		isImageTwoVisiable = showKeptImage(secondImgPath, ivImageTwo, ivImageTwoDelete);
		isImageThreeVisiable = showKeptImage(threeImgPath, ivImageThree, ivImageThreeDelete);
	}

	@Override
	public void onTakeSuccess(TResult result) {
		// Stores the compressed path in the slot chosen before the pick and shows its delete
		// button. Glide shows the add-image placeholder if the image fails to load.
		switch (pictureType){
			case ONE_IMG:
				isImageOneVisiable=true;
				ivImageOneDelete.setVisibility(View.VISIBLE);
				firstImgPath=result.getImage().getCompressPath();
				Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
				break;
			case TWO_IMG:
				isImageTwoVisiable=true;
				ivImageTwoDelete.setVisibility(View.VISIBLE);
				secondImgPath=result.getImage().getCompressPath();
				Glide.with(this).load(secondImgPath).error(R.mipmap.icon_add_image).into(ivImageTwo);
				break;
			case THREE_IMG:
				isImageThreeVisiable=true;
				ivImageThreeDelete.setVisibility(View.VISIBLE);
				threeImgPath=result.getImage().getCompressPath();
				Glide.with(this).load(threeImgPath).error(R.mipmap.icon_add_image).into(ivImageThree);
				break;
		}
	}

	@Override
	public void onTakeFail(TResult result, String msg) {
		new DialogUtil().showToastNormal(DisposeScheduActivity.this,msg);
	}

	@Override
	public void onTakeCancel() {

	}

	/**
	 * Returns true only for an exact, case-sensitive match in the latest query results, and stores
	 * that vehicle's id. For example, "AB123" with matches ["AB1234"] fails. An empty number or an
	 * empty list shows a toast first; any other number that does not match just returns false.
	 */
	private boolean checkCarNumValide(String carNumber,List<CarFuzzyBean> list){
		if(TextUtils.isEmpty(carNumber)){
			new DialogUtil().showToastNormal(this,"车牌号不能为空");
			return false;
		}
		if(list.isEmpty()){
			new DialogUtil().showToastNormal(this,"未找到对应的车牌号，请联系管理员");
			return false;
		}
		for(int i=0;i<list.size();i++){
			if(list.get(i).getNumber().equals(carNumber)){
				selectCarId=list.get(i).getId();
				return true;
			}
		}
		return false;
	}

	// 语音配置对象
	private SpeechRecognizer mIat;
	// 用HashMap存储听写结果
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	// 翻译开关，默认关闭
	private boolean mTranslateEnable = false;

	/**
	 * Only a failed initialisation is reported; a successful one shows nothing.
	 */
	private InitListener mInitListener=new InitListener() {
		@Override
		public void onInit(int i) {
			if (i != ErrorCode.SUCCESS) {
				new DialogUtil().showToastNormal(DisposeScheduActivity.this,"语音识别初始化失败");
			}
		}
	};
	/**
	 * Called on every press before startListening, so these settings apply to each session.
	 */
	public void setParam() {
		// 设置听写领域
		mIat.setParameter(SpeechConstant.DOMAIN, "iat");
		// 设置语言
		mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
		// 设置方言
		mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
	}

	private RecognizerListener mRecognizerListener=new RecognizerListener() {
		@Override
		public void onVolumeChanged(int i, byte[] bytes) {

		}

		@Override
		public void onBeginOfSpeech() {

		}

		@Override
		public void onEndOfSpeech() {

		}

		// Called several times per session. mTranslateEnable chooses between the translation
		// parser and printResult, which merges each fragment.
		@Override
		public void onResult(RecognizerResult recognizerResult, boolean b) {
			if (mTranslateEnable) {
				printTransResult(recognizerResult);
			} else {
				printResult(recognizerResult);

			}
		}

		@Override
		public void onError(SpeechError speechError) {
			// With translation on, this one error code also shows a hint to check that translation
			// is enabled. Other errors show only the plain description.
			if(mTranslateEnable && speechError.getErrorCode() == 14002) {
				new DialogUtil().showToastNormal(DisposeScheduActivity.this,speechError.getPlainDescription(true)
						+ "\n请确认是否已开通翻译功能");
			} else {
				new DialogUtil().showToastNormal(DisposeScheduActivity.this,speechError.getPlainDescription(true));
			}
		}

		@Override
		public void onEvent(int i, int i1, int i2, Bundle bundle) {

		}
	};

	/**
	 * Fragments are keyed by the result's sn field: a repeated sn overwrites its text, and the
	 * LinkedHashMap keeps first-arrival order. If the JSON fails to parse, sn stays null and the
	 * text goes under the null key. The description is then rebuilt from all fragments, so sn 1
	 * "hello" and sn 2 " world" give "hello world", and the cursor moves to the end.
	 */
	private void printResult(RecognizerResult results) {
		String text = JsonParser.parseIatResult(results.getResultString());
		String sn = null;
		// 读取json结果中的sn字段
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mIatResults.put(sn, text);

		StringBuffer resultBuffer = new StringBuffer();
		for (String key : mIatResults.keySet()) {
			resultBuffer.append(mIatResults.get(key));
		}

		etInput.setText(resultBuffer.toString());
		etInput.setSelection(etInput.length());
	}

	/**
	 * 翻译结果解析
	 */
	private void printTransResult (RecognizerResult results) {
		// Reads the translated ("dst") and source ("src") text. If either is empty, a toast is
		// shown; otherwise both replace the description, each under a label.
		String trans  = JsonParser.parseTransResult(results.getResultString(),"dst");
		String oris = JsonParser.parseTransResult(results.getResultString(),"src");

		if(TextUtils.isEmpty(trans)||TextUtils.isEmpty(oris)) {
			new DialogUtil().showToastNormal(this,"解析结果失败，请确认是否已开通翻译功能。");
		}else{
			etInput.setText("原始语言:\n"+oris+"\n目标语言:\n"+trans);
		}
	}
}
