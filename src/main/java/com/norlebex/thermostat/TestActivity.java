/*
 * Test screen that spins a pump image on start and stops it on stop. onCreate binds views through
 * ButterKnife and builds an endless linear rotation attached to the image. The click handler swaps
 * the pump drawable and starts or cancels that same animation object.
 */
package com.norlebex.thermostat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class TestActivity extends AppCompatActivity {

    @Bind(R.id.ivPump)
    ImageView ivPump;
    private RotateAnimation animation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        LinearInterpolator lirInterpolator = new LinearInterpolator();
        // The rotation goes from 0 to 360 degrees about the view's own center, with both pivots at
        // 0.5 of its size.
        animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        // One full turn every 1000 ms. The linear interpolator keeps the speed constant, so the
        // endless repeat looks seamless.
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatCount(Animation.INFINITE); //重复的次数
        animation.setInterpolator(lirInterpolator);

        ivPump.setAnimation(animation);

    }

    @OnClick({R.id.start,R.id.stop})
    void onclick(View view){
        if(view.getId() == R.id.start){
            ivPump.setImageResource(R.drawable.pump_on);
            // The animation is restarted only after it has ended, so pressing start while it spins
            // does not reset it.
            if(animation.hasEnded()){
                animation.startNow();
            }
        }else if(view.getId() == R.id.stop){
            ivPump.setImageResource(R.drawable.pump_off);
            // cancel() is skipped if the animation has already ended, so pressing stop twice only
            // changes the image.
            if(!animation.hasEnded()){
                animation.cancel();
            }
        }
    }
}
