/*
 * Lets the user pick one of six ringtones for the alarm type passed in the launching intent's
 * "type" extra. start opens the screen. onCreate gets the shared sound tool and the view model,
 * whose ring-type LiveData checks the matching radio button and attaches the click listeners. Each
 * radio click goes through SystemClickAspect into saveRingTypeAndPlay, which saves the choice
 * under that alarm type and plays its sound. Pressing back stops any playing sound and asks the
 * view model to upload.
 */
package com.norvefen.cgm.view.normal.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumSound;
import com.norvefen.cgm.databinding.ActivityRingtoneBinding;
import com.norvefen.cgm.utils.SoundVibratorTool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.RingtoneViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @类描述：铃声设置
 */
public class Ringtone extends ToolbarActivity implements View.OnClickListener {
    /**
     * Alarm type codes carried in the "type" extra. Both readers of that extra fall back to
     * TYPE_LOW (1) when it is absent.
     */
    public static final int TYPE_LOW = 1;
    public static final int TYPE_HIGH = 2;
    public static final int TYPE_TOO_LOW = 3;
    public static final int TYPE_RISE_RAPIDLY = 4;
    public static final int TYPE_DROP_RAPIDLY = 5;
    /**
     * Static description of the onClick execution, filled once by ajc$preClinit and shared by
     * every join point that onClick builds.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public RingtoneViewModel  ringtoneViewModel;
    public SoundVibratorTool soundTool;
    public ActivityRingtoneBinding binding;

    static {
        // Runs while the class loads, so onClickStaticPart is already set before any onClick
        // passes it to makeJP.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("Ringtone.java", Ringtone.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.settings.Ringtone",
                        "android.view.View", "view", "", "void"), 110);
    }

    /**
     * type should be one of the TYPE_ constants; it picks which alarm's ring type the screen loads
     * and saves.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, Ringtone.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    // Body of onClick, run through SystemClickAspect
    public static final void saveRingTypeAndPlay(Ringtone ringtone, View view, JoinPoint point) {
        int type = ringtone.getIntent().getIntExtra("type", TYPE_LOW);
        // These defaults are overwritten by every branch below.
        int soundId =enumSound.HIGH.getSoundId();
        String ringType = "1";
        // The branches map the clicked view to a sound and a ring-type string. For example,
        // radiobutton3 gives RING_TYPE_3 and "3". Any view that matches none of buttons 1 to 5,
        // radiobutton6 included, falls to RING_TYPE_6 and "6".
        if (view.getId() == ringtone.binding.radiobutton1.getId()) {
            soundId = enumSound.HIGH.getSoundId();
            ringType = "1";
        } else if (view.getId() == ringtone.binding.radiobutton2.getId()) {
            soundId = enumSound.ALARM_HIGH.getSoundId();
            ringType = "2";
        } else if (view.getId() == ringtone.binding.radiobutton3.getId()) {
            soundId = enumSound.RING_TYPE_3.getSoundId();
            ringType = "3";
        } else if (view.getId() == ringtone.binding.radiobutton4.getId()) {
            soundId = enumSound.RING_TYPE_4.getSoundId();
            ringType = "4";
        } else if (view.getId() == ringtone.binding.radiobutton5.getId()) {
            soundId = enumSound.RING_TYPE_5.getSoundId();
            ringType = "5";
        } else {
            soundId = enumSound.RING_TYPE_6.getSoundId();
            ringType = "6";
        }
        // The choice is keyed by the intent's alarm type, so one screen serves all five alarm
        // types.
        ringtone.ringtoneViewModel.saveRingType(type, ringType);
        // Stops any sound still playing from an earlier click before the new one starts.
        ringtone.soundTool.SoundStop();
        ringtone.soundTool.soundPlay(soundId, false);
    }

    @Override
    public void onClick(View view) {
        try {
            // Packs this activity, the view and a join point into a closure; the aspect decides
            // whether run is called, and only then does saveRingTypeAndPlay execute.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, view, point};
            aspect.aroundSystemClick(new Ringtone$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // soundTool must be set before any click or back press, because both use it.
        soundTool = SoundVibratorTool.getInstance(this);
        initViewModel();
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityRingtoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        ringtoneViewModel = new ViewModelProvider(this).get(RingtoneViewModel.class);
        // A value of "1" to "5" checks the matching button; any other value, null included, checks
        // radiobutton6, and TextUtils.equals accepts null without throwing. Listeners are attached
        // only once a value arrives, so button clicks before the first emission do not reach
        // onClick. Each later emission sets the same listener again.
        ringtoneViewModel.getRingType().observe(this, s -> {
            if (TextUtils.equals(s, "1")) {
                binding.radiogroup.check(binding.radiobutton1.getId());
            } else if (TextUtils.equals(s, "2")) {
                binding.radiogroup.check(binding.radiobutton2.getId());
            } else if (TextUtils.equals(s, "3")) {
                binding.radiogroup.check(binding.radiobutton3.getId());
            } else if (TextUtils.equals(s, "4")) {
                binding.radiogroup.check(binding.radiobutton4.getId());
            } else if (TextUtils.equals(s, "5")) {
                binding.radiogroup.check(binding.radiobutton5.getId());
            } else {
                binding.radiogroup.check(binding.radiobutton6.getId());
            }
            binding.radiobutton1.setOnClickListener(this);
            binding.radiobutton2.setOnClickListener(this);
            binding.radiobutton3.setOnClickListener(this);
            binding.radiobutton4.setOnClickListener(this);
            binding.radiobutton5.setOnClickListener(this);
            binding.radiobutton6.setOnClickListener(this);
        });
        int type = getIntent().getIntExtra("type", TYPE_LOW);
        // Asks the view model to load the ring type for this alarm type; the result comes back
        // through the observer above.
        ringtoneViewModel.getRingType(type);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the preview sound after the default back handling, then asks the view model to
        // sync.
        soundTool.SoundStop();
        ringtoneViewModel.syncUpload();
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

    /**
     * Throws the given throwable unchanged, checked ones included. The RuntimeException return
     * type only lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
