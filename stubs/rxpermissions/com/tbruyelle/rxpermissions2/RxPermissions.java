// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): runtime permissions as
// RxJava 2 streams. Granted permissions are emitted at once; the others are requested through a
// headless fragment and emitted when the platform answers.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One Permission per name; the stream completes when all are answered. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            RxPermissionsFragment fragment = null;
            for (String name : permissions) {
                if (isGranted(name)) {
                    results.add(Observable.just(new Permission(name, true, false)));
                    continue;
                }
                if (fragment == null) fragment = getFragment();
                PublishSubject<Permission> subject = fragment.getSubject(name);
                if (subject == null) {
                    subject = fragment.newSubject(name);
                    toAsk.add(name);
                }
                results.add(subject);
            }
            Observable<Permission> merged = Observable.merge(results);
            if (toAsk.isEmpty()) return merged;
            // merged subscribes to every subject before this asks the platform
            final RxPermissionsFragment host = fragment;
            return merged.mergeWith(Completable.fromAction(() -> host.requestPermissions(
                    toAsk.toArray(new String[0]), RxPermissionsFragment.REQUEST_CODE)).<Permission>toObservable());
        });
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True once every permission is granted, false otherwise. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions)
                .all(permission -> permission.granted)
                .toObservable();
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return (RxPermissionsFragment) fragment;
    }
}
