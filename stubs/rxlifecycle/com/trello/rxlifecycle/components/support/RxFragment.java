// Replacement of RxLifecycle v1's RxFragment (com.trello.rxlifecycle), written for this app over
// androidx and RxJava 2: a Fragment whose bindToLifecycle() gives a transformer that ends a stream
// at the lifecycle event undoing the one it was bound in (attach -> detach, create -> destroy,
// view created -> view destroyed, start -> stop, resume -> pause).
package com.trello.rxlifecycle.components.support;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle.LifecycleTransformer;

import io.reactivex.subjects.BehaviorSubject;

public abstract class RxFragment extends Fragment {
    private static final int ATTACH = 0, CREATE = 1, CREATE_VIEW = 2, START = 3, RESUME = 4,
            PAUSE = 5, STOP = 6, DESTROY_VIEW = 7, DESTROY = 8, DETACH = 9;
    private final BehaviorSubject<Integer> lifecycleSubject = BehaviorSubject.create();

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        Integer now = lifecycleSubject.getValue();
        int end;
        if (now == null || now == ATTACH || now == DESTROY) {
            end = DETACH;
        } else if (now == CREATE || now == DESTROY_VIEW) {
            end = DESTROY;
        } else if (now == CREATE_VIEW || now == STOP) {
            end = DESTROY_VIEW;
        } else if (now == START || now == PAUSE) {
            end = STOP;
        } else if (now == RESUME) {
            end = PAUSE;
        } else {
            end = DETACH;
        }
        return new LifecycleTransformer<>(lifecycleSubject.filter(event -> event == end));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(CREATE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(DETACH);
        super.onDetach();
    }
}
