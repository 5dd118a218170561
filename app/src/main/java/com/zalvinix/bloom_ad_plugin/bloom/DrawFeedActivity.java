/*
 * Hosts a full-screen video feed fragment and runs a ten-second countdown that advances only while
 * videos play, then unlocks a red-packet reward that a logged-in user can claim through a Retrofit
 * backend. The feed listener starts, pauses and resumes the animator. When the animator ends, it
 * records the watch window and reports it through successTask, which stores the returned id in
 * getScoreId. Tapping the countdown opens MyRedPackageDialog with that id, and opening the packet
 * calls getScore, which shows the awarded points, restarts the countdown and refreshes
 * getTaskState. Network callbacks run on a single-thread executor, so UI work is posted with
 * runOnUiThread, and leaving the screen returns finishedCount in the result intent.
 */
package com.zalvinix.bloom_ad_plugin.bloom;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalvinix.bloom_ad_plugin.R;
import com.zalvinix.bloom_ad_plugin.bloom.hongbao.MyRedPackageDialog;
import com.zalvinix.bloom_ad_plugin.bloom.http.GetScore;
import com.zalvinix.bloom_ad_plugin.bloom.http.GetScoreState;
import com.zalvinix.bloom_ad_plugin.bloom.http.GetScoreSuccess;
import com.zalvinix.bloom_ad_plugin.bloom.http.HttpInterface;
import com.zalvinix.bloom_ad_plugin.bloom.http.SuccessTask;

import d.m.a.b_2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DrawFeedActivity extends AppCompatActivity {

    public static final String TAG = DrawFeedActivity.class.getSimpleName();

    /**
     * Countdown length in milliseconds: 10 * 1000 = 10000, so the animator takes ten seconds of
     * playback to go from 0 to 1.
     */
    public static final long COUNTDOWN_DURATION = 10 * 1000;

    public static final long COUNTDOWN_INTERVAL = 1000;

    /**
     * How long the points dialog stays up before getScore's delayed runnable dismisses it: 2 *
     * 1000 = 2000 ms.
     */
    public static final long DIALOG_SHOW_TIME = 2 * 1000;

    public CountdownView mCountdownView;

    /**
     * Drives the countdown, and its animated fraction from 0 to 1 becomes the countdown view's
     * progress. Its duration, interpolator and listeners are set in configCountdown, and it is
     * started again after each claimed reward.
     */
    public ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0f, 1f);

    /**
     * Handed to the feed fragment in onCreate and built in configCountdown, so configCountdown
     * must run before that fragment is created.
     */
    public b_2.g_2 mDrawVideoListener;

    /**
     * 是否可以点击红包
     */
    public boolean mIsCanClickRedPacket = false;
    /**
     * Set by getTaskState, and true only while the server reports more than zero remaining claims.
     * It gates both reporting a finished countdown and opening the red packet.
     */
    public boolean isCanGetScoreNumNot0 = false;
    /**
     * Read from the launching intent; for a logged-in user it makes onCreate report the watch
     * window carried in the intent's extras.
     */
    public boolean isCanGetScore = false;
    /**
     * Id from a successful successTask reply and passed on to getScore. While it is empty, tapping
     * the countdown does not open the red packet.
     */
    public String getScoreId = "";
    public MyRedPackageDialog myRedPackageDialog;
    /**
     * Sent as "Bearer " + userToken in the authorization argument of every request.
     */
    public String userToken;
    public String deviceId;
    public boolean isLogin;
    /**
     * Watch window bounds in whole seconds (currentTimeMillis / 1000); successTask hashes their
     * difference into the request token.
     */
    public long lookVideoStartTime;
    public long lookVideoEndTime;
    /**
     * Built once by initHttpBase in onCreate. Every request method creates its HttpInterface from
     * it, so no request can be made before that call.
     */
    public Retrofit mRetrofit;
    /**
     * Finished-claim count from the latest getTaskState reply, returned to the caller as
     * "finishedCount" when leaving by the back key or the nav button.
     */
    public int finishedCount = 0;
    /**
     * Thread on which Retrofit delivers callbacks; it is shut down in onDestroy.
     */
    private ExecutorService mCallbackExecutor;

    /**
     * Linear interpolation makes the countdown's progress proportional to playing time, e.g. 5 s
     * of playback gives 0.5.
     */
    private void configCountdown() {
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(COUNTDOWN_DURATION);
        mDrawVideoListener = new b_2.g_2() {
            @Override
            public void onVideoStart(String currentAdId, int currentAdType) {
                // The first video start starts the animator from zero. Later starts only resume
                // it, and only for a video other than the one that last completed, so replaying a
                // finished video does not advance the countdown.
                if (!mStarted) {
                    mStarted = true;
                    d.j.a.b.b_2.b();
                    mValueAnimator.start();
                } else {
                    if (!currentAdId.equals(mLastVideoId)) {
                        mValueAnimator.resume();
                        mVideoPaused = false;
                    }
                }
            }

            @Override
            public void onVideoPause(String currentAdId, int currentAdType) {
                // Pausing keeps the elapsed time, so a later resume continues from the same
                // fraction; mVideoPaused records the state for the check made after the countdown
                // ends.
                mValueAnimator.pause();
                mVideoPaused = true;
            }

            @Override
            public void onError(String currentAdId, int currentAdType, String errMsg) {

            }

            @Override
            public void onVideoComplete(String currentAdId, int currentAdType) {
                mValueAnimator.pause();
                mVideoPaused = true;
                // Remembering the completed video's id makes onVideoStart and onVideoResume ignore
                // that video, so the countdown waits for a different one.
                mLastVideoId = currentAdId;
            }

            @Override
            public void onVideoError(String currentAdId, int currentAdType, int errCode) {
                mValueAnimator.pause();
                mVideoPaused = true;
            }

            @Override
            public void onVideoResume(String currentAdId, int currentAdType) {
                // Same rule as in onVideoStart: resuming the video that last completed leaves the
                // countdown paused.
                if (!currentAdId.equals(mLastVideoId)) {
                    mValueAnimator.resume();
                    mVideoPaused = false;
                }
            }

            @Override
            public void onVideoShow(String currentAdId, int currentAdType) {

            }
        };
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // After 2.5 s of playback, for example, the view receives 2500 / 10000 = 0.25.
                mCountdownView.setProgress(animation.getAnimatedFraction());
            }
        });
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mCountdownView.resetProgress();
                mIsCanClickRedPacket = false;
                // Each start or restart resets the progress, locks the red packet and records a
                // new watch start time in seconds.
                lookVideoStartTime = System.currentTimeMillis() / 1000;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mCountdownView.showReward(true, 1);
                mIsCanClickRedPacket = true;
                lookVideoEndTime = System.currentTimeMillis() / 1000;
                // Only logged-in users with claims left report the watch window, and the reply
                // fills getScoreId, which the click handler needs. Passing false makes successTask
                // use these fields rather than intent extras.
                if (isLogin && isCanGetScoreNumNot0) {
                    successTask(false,"","");
                }
                mCountdownView.setAdMode(true);
                // One second later, if the feed has reported a pause or completion since then, the
                // animator is paused again.
                mCountdownView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        d.j.a.b.b_2.b();

                        if (mVideoPaused) {
                            mValueAnimator.pause();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Claims the reward with the given id and shows a progress dialog until the reply arrives. On
     * code 200 it shows the points for DIALOG_SHOW_TIME, restarts the countdown and refreshes the
     * claim state. A null body or any other code shows a toast instead, and a failure only
     * dismisses the progress dialog.
     */
    private void getScore(String ScoreId) {
        MyProgressDialog dialog = MyProgressDialog.newInstance(new FrameLayout(DrawFeedActivity.this));
        dialog.show(this.getSupportFragmentManager(), "myProgressDialog");
        HttpInterface getScore2 = mRetrofit.create(HttpInterface.class);
        Log.d("dfa=getScore+id>:", ScoreId);
        Call<GetScore<GetScoreSuccess>> call = getScore2.getScore("Bearer " + userToken, deviceId, ScoreId);
        call.enqueue(new Callback<GetScore<GetScoreSuccess>>() {
            @Override
            public void onResponse(Call<GetScore<GetScoreSuccess>> call, Response<GetScore<GetScoreSuccess>> response) {
                try {
                    // Retrofit gives a null body for unsuccessful HTTP statuses, so the toast
                    // shows the HTTP status message rather than a server message.
                    if (response.body() == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DrawFeedActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    Log.d("dfa=getScore=>", response.body().toString());
                    GetScore getScoreObject = response.body();

                    if (getScoreObject.getCode() == 200) {
                        GetScoreSuccess mGetScore = response.body().getData();
                        Log.d("dfa=getScore=>", mGetScore.toString());
                        Log.d("dfa=getScore=>", mGetScore.getNumber() + "");

                        dialog.dismiss();

                        MyCustomDialog dialog2 = MyCustomDialog.newInstance(new FrameLayout(DrawFeedActivity.this));
                        Bundle bundle = new Bundle();
                        bundle.putString("scoreNum", mGetScore.getNumber() + "");
                        dialog2.setArguments(bundle);
                        dialog2.show(DrawFeedActivity.this.getSupportFragmentManager(), "MyCustomDialog");
//                        两秒によって取り消し
                        mCountdownView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog2.dismiss();
                            }
                        }, DIALOG_SHOW_TIME);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Restarting resets progress and locks the packet again through
                                // onAnimationStart, so every claim needs another full countdown.
                                // getTaskState then decides whether the countdown stays visible.
                                mValueAnimator.start();
                                getTaskState();
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DrawFeedActivity.this, getScoreObject.getMessage(), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<GetScore<GetScoreSuccess>> call, Throwable t) {
                t.printStackTrace();
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the finished and remaining claim counts. finishedCount is stored on the callback
     * thread. The remaining count toggles isCanGetScoreNumNot0 and the countdown's visibility on
     * the main thread, and a toast shows how many claims are left. Any exception while reading the
     * reply is only printed.
     */
    private void getTaskState() {

        HttpInterface getTaskState2 = mRetrofit.create(HttpInterface.class);
        Call<GetScore<GetScoreState>> call3 = getTaskState2.getTaskState("Bearer " + userToken, deviceId);
        call3.enqueue(new Callback<GetScore<GetScoreState>>() {
            @Override
            public void onResponse(Call<GetScore<GetScoreState>> call, Response<GetScore<GetScoreState>> response) {
                try {
                    GetScore<GetScoreState> bean = response.body();
                    GetScoreState state = bean.getData();
                    finishedCount = state.getFinished_count();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (state.getRemaining_count() > 0) {
                                isCanGetScoreNumNot0 = true;
                                mCountdownView.setVisibility(View.VISIBLE);
                                Toast.makeText(DrawFeedActivity.this, "今天还可以领取" + state.getRemaining_count() + "次积分", Toast.LENGTH_SHORT).show();
                            } else {
                                isCanGetScoreNumNot0 = false;
                                mCountdownView.setVisibility(View.INVISIBLE);
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetScore<GetScoreState>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Retrofit needs a base URL ending in "/", so a missing slash is appended; a base ending in
     * "api" becomes "api/".
     */
    private void initHttpBase(String httpBaseUrl) {
        String baseUrl = httpBaseUrl;
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        // Callbacks run on this executor instead of the main thread, which is why each callback
        // posts its UI work through runOnUiThread.
        mCallbackExecutor = Executors.newSingleThreadExecutor();
        builder.callbackExecutor(mCallbackExecutor);
        mRetrofit = builder.build();
    }

    /**
     * Returns the MD5 digest of the UTF-8 bytes of str as 32 lowercase hex characters. Both
     * checked exceptions are wrapped in RuntimeException.
     */
    public static String md5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hexString = new StringBuilder(2 * digest.length);
        for (byte b : digest) {
            // Masking maps the signed byte to 0..255, so byte -1 becomes 255, which gives "ff".
            // Values below 0x10 get a leading zero so each byte takes two characters, e.g. 10
            // gives "0a".
            int i = b & 0xFF;
            if (i < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(i));
        }
        return hexString.toString();
    }

    /**
     * Passes the token and the current getScoreId to the red-packet dialog. It returns at once if
     * the dialog is already added, so repeated taps or replies never show it twice. Opening the
     * packet calls getScore with that id.
     */
    private void openRedPackageDialog() {
        if (myRedPackageDialog.isAdded()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userToken", userToken);
        bundle.putString("successID", getScoreId);
        myRedPackageDialog.setArguments(bundle);
        myRedPackageDialog.show(getSupportFragmentManager(), "myRedPackageDialog");
        myRedPackageDialog.setOnDismissListener(new MyRedPackageDialog.RedPackageDismissListener() {

            @Override
            public void onOpen() {
                getScore(getScoreId);
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

    }

    /**
     * Reports a finished watch window to obtain a reward id. With isFromIntent the window comes
     * from the given strings parsed as longs, otherwise from the fields set by the animator. The
     * token is the MD5 of the duration followed by a fixed suffix; start 100 and end 112, for
     * example, hash "12" plus that suffix.
     */
    private void successTask(boolean isFromIntent,String start,String end) {
        JSONObject json = new JSONObject();
        try {
            if (isFromIntent) {
                // Long.parseLong throws NumberFormatException on non-numeric text, and only
                // JSONException is caught here.
                json.put("start", Long.parseLong(start));
                json.put("end", Long.parseLong(end));
                long timeTemp = Long.parseLong(end) - Long.parseLong(start);
                String token = md5(timeTemp + "YOUR_TASK_SALT");
                json.put("token", token);
                Log.e("==RequestBody=xx==>", ""+json.toString());
            } else {
                json.put("start", lookVideoStartTime);
                json.put("end", lookVideoEndTime);
                long timeTemp = lookVideoEndTime - lookVideoStartTime;
                String token = md5(timeTemp + "YOUR_TASK_SALT");
                json.put("token", token);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("==RequestBody===>", ""+json.toString());
        // The body is JSON with start, end and token.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        HttpInterface getScore2 = mRetrofit.create(HttpInterface.class);
        Call<GetScore<SuccessTask>> call2 = getScore2.successTask("Bearer " + userToken, deviceId, requestBody);
        call2.enqueue(new Callback<GetScore<SuccessTask>>() {
            @Override
            public void onResponse(Call<GetScore<SuccessTask>> call, Response<GetScore<SuccessTask>> response) {

                try {
                    GetScore<SuccessTask> getScoreObject = response.body();
                    if (getScoreObject == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DrawFeedActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }

                    if (getScoreObject.getCode() == 200) {
                        SuccessTask mSuccessTask = getScoreObject.getData();

                        // The stored id serves later taps. On the intent path the packet opens at
                        // once, without waiting for a tap.
                        getScoreId = mSuccessTask.getId();
                        if (isFromIntent) {

                            openRedPackageDialog();
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DrawFeedActivity.this, getScoreObject.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    Log.d("dfa=successTask+>:", getScoreObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetScore<SuccessTask>> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Id of the video that last completed, compared in onVideoStart and onVideoResume.
     */
    public String mLastVideoId;
    /**
     * Set by the feed's pause, complete and error callbacks, cleared on resume, and read one
     * second after the countdown ends.
     */
    public boolean mVideoPaused;
    /**
     * False until the first video start, which starts the animator instead of resuming it.
     */
    public boolean mStarted;

    /**
     * Builds a full-screen window, reads the extras, creates the client, wires the clicks and then
     * attaches the feed fragment. initHttpBase must come before getTaskState and successTask, and
     * configCountdown must come before the fragment that receives mDrawVideoListener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏底部虚拟按键
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // 适配刘海等高科技全面屏屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // On API 28 and later, clears the FLAG_FULLSCREEN set above and lets content extend
            // into cutouts on the short edges.
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        }
        // Replaces the system UI flags set in the version check above, leaving only
        // layout-fullscreen and layout-stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_draw_feed);

        mCountdownView = findViewById(R.id.countdown);
        Intent intentTemp = getIntent();

        // This extra must be present, because initHttpBase calls endsWith on it.
        String httpBaseUrl = intentTemp.getStringExtra("httpBaseUrl");

        initHttpBase(httpBaseUrl);
        myRedPackageDialog = MyRedPackageDialog.newInstance(new FrameLayout(this));
        userToken = intentTemp.getStringExtra("token");
        deviceId = intentTemp.getStringExtra("deviceId");
        isLogin = intentTemp.getBooleanExtra("isLogin", false);

        isCanGetScore = intentTemp.getBooleanExtra("isCanGetScore", false);
        // A logged-in user gets the claim state fetched. If isCanGetScore is set, the window from
        // the extras is also reported, with 0 for a missing start or end.
        if (isLogin) {
            getTaskState();

            if (isCanGetScore) {
                successTask(true, String.valueOf(intentTemp.getLongExtra("lookVideoStartTime", 0)), String.valueOf(intentTemp.getLongExtra("lookVideoEndTime", 0)));
            }
        }
        mCountdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap records the current time as the window end, whether or not the packet
                // is unlocked.
                lookVideoEndTime = System.currentTimeMillis() / 1000;
                if (mIsCanClickRedPacket) {
                    if (isLogin) {
                        // A logged-in user gets the packet only with claims remaining and a reward
                        // id from successTask.
                        if (isCanGetScoreNumNot0 && !getScoreId.isEmpty()) {
                            openRedPackageDialog();
                        }
                    } else {
                        // A logged-out user sees a login prompt. Choosing login returns
                        // "needLogin" and the watch window under the same extra names that
                        // onCreate reads when isCanGetScore is set.
                        CustomDialog dialog = CustomDialog.newInstance(new FrameLayout(DrawFeedActivity.this));
                        dialog.show(DrawFeedActivity.this.getSupportFragmentManager(), "native");
                        dialog.setOnDismissListener(new CustomDialog.DismissListener() {

                            @Override
                            public void onLoginClick() {
                                Intent intent = getIntent();
                                intent.putExtra("needLogin", "needLogin");
                                intent.putExtra("lookVideoStartTime", lookVideoStartTime);
                                intent.putExtra("lookVideoEndTime", lookVideoEndTime);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        });
                    }

                }
            }
        });
        // The nav button returns finishedCount, the same as the back key in onKeyUp.
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.putExtra("finishedCount", finishedCount);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        configCountdown();

        // The fragment reports playback events to mDrawVideoListener, which drives the countdown.
        Fragment drawFeedFragment = b_2.d().a(this, "df1", mDrawVideoListener);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, drawFeedFragment)
                .commitNowAllowingStateLoss();

    }

    /**
     * 返回键 带回已完成次数并返回上个页面
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release and returns finishedCount; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Intent intent = getIntent();
            intent.putExtra("finishedCount", finishedCount);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Removing the animator's listeners keeps its callbacks off the destroyed views, and
        // shutting down the executor ends its thread.
        super.onDestroy();
        mValueAnimator.removeAllUpdateListeners();
        mValueAnimator.removeAllListeners();
        if (mCallbackExecutor != null) {
            mCallbackExecutor.shutdown();
        }
    }
}
