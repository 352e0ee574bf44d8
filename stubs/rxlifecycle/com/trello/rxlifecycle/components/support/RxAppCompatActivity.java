// Replacement of RxLifecycle v1's RxAppCompatActivity (com.trello.rxlifecycle), written for this
// app over androidx and RxJava 2: an AppCompatActivity whose bindToLifecycle() gives a transformer
// that ends a stream at the lifecycle event undoing the one it was bound in
// (create -> destroy, start -> stop, resume -> pause, later -> destroy).
package com.trello.rxlifecycle.components.support;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle.LifecycleTransformer;

import io.reactivex.subjects.BehaviorSubject;

public abstract class RxAppCompatActivity extends AppCompatActivity {
    private static final int CREATE = 0, START = 1, RESUME = 2, PAUSE = 3, STOP = 4, DESTROY = 5;
    private final BehaviorSubject<Integer> lifecycleSubject = BehaviorSubject.create();

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        Integer now = lifecycleSubject.getValue();
        int end;
        if (now == null || now == CREATE || now >= STOP) {
            end = DESTROY;
        } else if (now == START) {
            end = STOP;
        } else if (now == RESUME) {
            end = PAUSE;
        } else {
            end = STOP;
        }
        return new LifecycleTransformer<>(lifecycleSubject.filter(event -> event == end));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(DESTROY);
        super.onDestroy();
    }
}
