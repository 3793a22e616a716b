/*
 * Lets the user pick one of four alarm sounds for the alarm type given in the "type" extra, which
 * falls back to 1 when absent. onCreate gets a SoundVibratorTool and calls initViewModel, which
 * observes the stored ring type, checks the matching radio button and only then attaches the click
 * listener. Each click goes through SystemClickAspect to saveRingtoneChoice, which saves the
 * choice for that alarm type and starts a preview. Pressing back stops the preview and asks the
 * view model to sync the choice.
 */
package com.norvefen.cgm.view.care.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumSound;
import com.norvefen.cgm.databinding.ActivityRingtoneCareBinding;
import com.norvefen.cgm.utils.SoundVibratorTool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.RingtoneViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RingtoneCare extends ToolbarActivity implements View.OnClickListener {
    public SoundVibratorTool soundTool;
    /**
     * Alarm types passed as the "type" extra; they are forwarded unchanged to the view model when
     * loading and when saving.
     */
    public static final int TYPE_LOW = 1;
    public static final int TYPE_HIGH = 2;
    public static final int TYPE_TOO_LOW = 3;
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public RingtoneViewModel ringtoneViewModel;
    public ActivityRingtoneCareBinding binding;

    static {
        initJoinPoints();
    }

    // Join point descriptor used by the click aspect
    public static void initJoinPoints() {
        Factory factory;
        // Static descriptor for onClick, built once when the class loads so onClick can create
        // join points from it.
        onClickJoinPoint = (factory = new Factory("RingtoneCare.java", RingtoneCare.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.care.settings.RingtoneCare",
                "android.view.View", "view", "", "void"), 100);
    }

    public static void start(Context context, int type){
        Intent intent = new Intent(context,RingtoneCare.class);
        // The type travels as an int extra, and readers fall back to 1 (TYPE_LOW) when it is
        // missing.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityRingtoneCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void initViewModel(){
        ringtoneViewModel = new ViewModelProvider(this).get(RingtoneViewModel.class);
        // Codes "1" to "3" select their matching button; any other value, including null or "4",
        // selects button 4.
        ringtoneViewModel.getRingType().observe(this, type->{
            if(TextUtils.equals(type,"1")){
                binding.radiogroup.check(binding.radiobutton1.getId());
            } else if(TextUtils.equals(type,"2")
                    ){
                binding.radiogroup.check(binding.radiobutton2.getId());
            } else if(TextUtils.equals(type,"3")){
                binding.radiogroup.check(binding.radiobutton3.getId());
            }else {
                binding.radiogroup.check(binding.radiobutton4.getId());
            }

            // The listeners are attached inside the observer, so clicks are not handled until the
            // first ring type arrives; later emissions only reattach the same listener.
            binding.radiobutton1.setOnClickListener(this);
            binding.radiobutton2.setOnClickListener(this);
            binding.radiobutton3.setOnClickListener(this);
            binding.radiobutton4.setOnClickListener(this);
        });

        // Loads the stored ring type for this screen's alarm type, defaulting to 1, and the
        // observer above receives the result.
        int type = getIntent().getIntExtra("type", 1);
        ringtoneViewModel.getRingType(type);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, any preview sound is stopped and the chosen ring type
        // is synced through the view model.
        super.onBackPressed();
        soundTool.SoundStop();        //退出此界面时 停止模拟声音
        ringtoneViewModel.syncUpload();
    }

    // Routed through the system click aspect before saving the choice
    @Override
    public void onClick(View v){
        try {
            // Builds the join point and lets SystemClickAspect decide whether Closure1, and with
            // it saveRingtoneChoice, runs; checked exceptions pass out through rethrow.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.aroundSystemClick(new RingtoneCare$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Maps the clicked button to a ring code and a sound: button 1 saves "1" with HIGH, button 2
     * saves "2" with ALARM_HIGH, and buttons 3 and 4 use RING_TYPE_3 and RING_TYPE_4. Any other
     * view falls back to code "1" with HIGH. Each branch saves under the screen's alarm type,
     * stops any playing sound and then starts the preview.
     */
    public static final void saveRingtoneChoice(RingtoneCare care, View v, JoinPoint point){
        int intExtra = care.getIntent().getIntExtra("type", 1);
        int mp3 = enumSound.HIGH.getSoundId();//默认铃声1

        if(v.getId() == care.binding.radiobutton1.getId()){
            mp3 = enumSound.HIGH.getSoundId();
            care.ringtoneViewModel.saveRingType(intExtra,"1");
            care.soundTool.SoundStop();        //先停止，防止多次点击，造成多个mp3 同时播放
            care.soundTool.soundPlay(mp3,false);

        } else if(v.getId() == care.binding.radiobutton2.getId()
        ){
            mp3 = enumSound.ALARM_HIGH.getSoundId();
            care.ringtoneViewModel.saveRingType(intExtra,"2");
            care.soundTool.SoundStop();        //先停止，防止多次点击，造成多个mp3 同时播放
            care.soundTool.soundPlay(mp3,false);

        }else if(v.getId() == care.binding.radiobutton3.getId() ){
            mp3 = enumSound.RING_TYPE_3.getSoundId();
            care.ringtoneViewModel.saveRingType(intExtra,"3");
            care.soundTool.SoundStop();        //先停止，防止多次点击，造成多个mp3 同时播放
            care.soundTool.soundPlay(mp3,false);

        }else if(v.getId() == care.binding.radiobutton4.getId()) {
            mp3 = enumSound.RING_TYPE_4.getSoundId();
            care.ringtoneViewModel.saveRingType(intExtra,"4");
            care.soundTool.SoundStop();            //先停止，防止多次点击，造成多个mp3 同时播放
            care.soundTool.soundPlay(mp3, false);
        }else {
            care.ringtoneViewModel.saveRingType(intExtra,"1");
            care.soundTool.SoundStop();
            care.soundTool.soundPlay(mp3, false);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sound tool is obtained before initViewModel, so it exists before any click listener
        // is attached.
        soundTool = SoundVibratorTool.getInstance(this);          //声音
        initViewModel();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public int getTitleId() {
        return R.string.ringtone;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables escape onClick
        // undeclared; the method always throws.
        throw (T) thrown;
    }
}
