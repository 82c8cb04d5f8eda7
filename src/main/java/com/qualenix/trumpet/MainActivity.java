/*
 * An activity that moves through three layouts: a splash screen with a banner, a main screen shown
 * once the first interstitial ad closes or fails to load, and a play screen opened by the main
 * screen's play button. On the play screen, each of eight buttons plays one raw sound when pressed
 * down. Three MediaPlayer slots are used in turn, so up to three sounds can overlap. The
 * interstitial listener and bFirstInterstialAd together gate the one-time switch from splash to
 * main. Each banner method must run after the layout that holds its ad view has been set.
 */
package com.qualenix.trumpet;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    // 버튼별 사운드 리소스
    private static final Integer[] SoundArray = {
            R.raw.d1,
            R.raw.d2,
            R.raw.d3,
            R.raw.d4,
            R.raw.d5,
            R.raw.d6,
            R.raw.d7,
            R.raw.d8
    };
    /**
     * Slot for the next sound: 0, 1 or 2, cycling in that order.
     */
    private int iPlayer;
    MediaPlayer Player1;
    MediaPlayer Player2;
    MediaPlayer Player3;

    private AdView mAdView1;
    private AdView mAdView2;
    private AdView mAdView3;
    private InterstitialAd mInterstitialAd;
    /**
     * While this is false, any interstitial that loads is shown at once; it becomes true only when
     * the first one closes.
     */
    private boolean bFirstInterstialAd = false;     // 인터스티셜 광고 중복 제재


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash layout must be set before AddBannerAdView1, because findViewById looks up
        // adViewBanner1 in the current content view.
        setContentView(R.layout.layout_splash);

        // 스플래시 화면 광고처리
        AddBannerAdView1();

        // 광고앱ID로 SDK 초기화
        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // 인터스티셜 광고 리스너 만들기
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded()
            {
                // 첫 인터스티셜 광고 표시
                if(!bFirstInterstialAd)
                    mInterstitialAd.show();     // 광고가 로드되었으므로 광고 표시
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                // 첫 광고 로드 실패시 메인화면으로 전환
                if(!bFirstInterstialAd)
                {
                    // A failed load leaves the flag false and requests no new ad, so the
                    // interstitial is not tried again after this.
                    setContentView(R.layout.activity_main);
                    AddBannerAdView2();
                }
            }

            @Override
            public void onAdClosed()
            {
                // 첫 광고 종료시 처리
                if(!bFirstInterstialAd)
                {
                    setContentView(R.layout.activity_main);// 메인화면 삽입
                    AddBannerAdView2();
                    // After this, later loaded interstitials are not shown by onAdLoaded.
                    bFirstInterstialAd = true;
                }
                // 광고 콜백이 끝나면 다시 부름
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public void AddBannerAdView1()
    {
        mAdView1 = findViewById(R.id.adViewBanner1);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        mAdView1.loadAd(adRequest);
    }

    public void AddBannerAdView2() {
        mAdView2 = findViewById(R.id.adViewBanner2);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        mAdView2.loadAd(adRequest);
    }

    public void AddBannerAdView3() {
        mAdView3 = findViewById(R.id.adViewBanner3);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        mAdView3.loadAd(adRequest);
    }

    /**
     * Only the play button's id switches screens; any other view passed in is ignored.
     */
    public void onClickFunctionButton(View v)
    {
        // 플레이 버튼 클릭시 사운드용 화면으로 전환
        if(v.getId() == R.id.imageButtonMainPlay) {
            setContentView(R.layout.layout_play);
            AddBannerAdView3();
            // This must follow setContentView, because the eight buttons are looked up in the play
            // layout just set.
            ClickButtonEvent();      // 새 레이아웃의 버튼에 사운드 이벤트 연결
        }
    }

    private void ClickButtonProc(Integer vindex)
    {
        // 버튼 로직 처리
        PlaySound(vindex);
    }

    private void ClickButtonEvent() {
        Button button1 = findViewById(R.id.button1);
        Button button2 = findViewById(R.id.button2);
        Button button3 = findViewById(R.id.button3);
        Button button4 = findViewById(R.id.button4);
        Button button5 = findViewById(R.id.button5);
        Button button6 = findViewById(R.id.button6);
        Button button7 = findViewById(R.id.button7);
        Button button8 = findViewById(R.id.button8);

        View.OnTouchListener Listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true for every action consumes the whole touch, so the buttons never
                // receive a click and a sound starts only on the initial press.
                if (event.getAction() != MotionEvent.ACTION_DOWN){
                    return true; // 터치 다운 외 이벤트 무시
                }
                switch (view.getId()){
                    case R.id.button1:
                        ClickButtonProc(0);
                        break;
                    case R.id.button2:
                        ClickButtonProc(1);
                        break;
                    case R.id.button3:
                        ClickButtonProc(2);
                        break;
                    case R.id.button4:
                        ClickButtonProc(3);
                        break;
                    case R.id.button5:
                        ClickButtonProc(4);
                        break;
                    case R.id.button6:
                        ClickButtonProc(5);
                        break;
                    case R.id.button7:
                        ClickButtonProc(6);
                        break;
                    case R.id.button8:
                        ClickButtonProc(7);
                        break;
                }
                return true;
            }
        };

        button1.setOnTouchListener(Listener);
        button2.setOnTouchListener(Listener);
        button3.setOnTouchListener(Listener);
        button4.setOnTouchListener(Listener);
        button5.setOnTouchListener(Listener);
        button6.setOnTouchListener(Listener);
        button7.setOnTouchListener(Listener);
        button8.setOnTouchListener(Listener);
    }

    /**
     * Example: three quick presses fill slots 1, 2 and 3 and reset iPlayer to 0. A fourth press
     * releases Player1, even if its sound is still playing, and reuses that slot.
     */
    private void PlaySound(Integer vindex)
    {
        // 세 개의 플레이어를 돌려가며 동시재생
        if(iPlayer == 0) {
            if(Player1!=null){ Player1.release(); Player1 = null;}
            Player1 = MediaPlayer.create(this, SoundArray[vindex]);
            Player1.start();
            iPlayer++;
        }
        else if(iPlayer == 1){
            if(Player2!=null){ Player2.release(); Player2 = null;}
            Player2 = MediaPlayer.create(this, SoundArray[vindex]);
            Player2.start();
            iPlayer++;
        }else{
            if(Player3!=null){ Player3.release(); Player3 = null;}
            Player3 = MediaPlayer.create(this, SoundArray[vindex]);
            Player3.start();
            iPlayer = 0;
        }
    }

    @Override
    protected void onDestroy()
    {
        // Players still held when the activity goes away are released with it.
        if(Player1!=null){ Player1.release(); Player1 = null;}
        if(Player2!=null){ Player2.release(); Player2 = null;}
        if(Player3!=null){ Player3.release(); Player3 = null;}
        // Each player is released and nulled before the superclass call, so none outlives the
        // activity.
        super.onDestroy();
    }
}
