/*
 * Stand-in for RxPermissions2 (com.tbruyelle.rxpermissions2), which no registry here serves:
 * asks for runtime permissions through a headless fragment of the activity and emits one
 * Permission per requested name.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(@NonNull Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Unlike RxPermissions, which returns false below Android 6.0 (API 23) without asking, this
     * calls isPermissionRevokedByPolicy on every version.
     */
    public boolean isRevoked(String permission) {
        return activity.getPackageManager().isPermissionRevokedByPolicy(permission, activity.getPackageName());
    }

    /**
     * Emits one Permission per name, in order; names already granted are answered at once, the
     * others after the system dialog returns.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // With no names this emits nothing and completes, so request gives true; RxPermissions
        // throws IllegalArgumentException instead. Names revoked by policy are asked for here,
        // where RxPermissions answers them at once as denied.
        return Observable.defer(() -> {
            RequestFragment fragment = getFragment();
            List<Observable<Permission>> list = new ArrayList<>(permissions.length);
            List<String> toAsk = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    list.add(Observable.just(new Permission(permission, true, false)));
                } else {
                    ReplaySubject<Permission> subject = fragment.subjects.get(permission);
                    if (subject == null) {
                        subject = ReplaySubject.create();
                        fragment.subjects.put(permission, subject);
                        toAsk.add(permission);
                    }
                    list.add(subject);
                }
            }
            if (!toAsk.isEmpty()) {
                fragment.requestPermissions(toAsk.toArray(new String[0]), RequestFragment.REQUEST_CODE);
            }
            return Observable.concat(Observable.fromIterable(list));
        });
    }

    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    private RequestFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment instanceof RequestFragment) {
            return (RequestFragment) fragment;
        }
        RequestFragment requestFragment = new RequestFragment();
        fm.beginTransaction().add(requestFragment, TAG).commitNow();
        return requestFragment;
    }

    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        final Map<String, ReplaySubject<Permission>> subjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                ReplaySubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
