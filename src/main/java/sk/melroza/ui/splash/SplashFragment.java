/*
 * Runs the startup screen. onCreateView first drops a duplicate launcher start, then probes for
 * root access, and either shows a blocking root error dialog or wires the retry and close buttons
 * and calls checkApiKey. checkApiKey requires a network connection, stores a SHA hex digest of the
 * signing certificate in the view model as appKey, asks Firebase Realtime Database for one value
 * at the root reference, and observes five view model LiveData streams. The static helpers each
 * take the fragment and show a non-cancelable alert, open a URL, or launch GoMainActivityCoroutine
 * on the fragment's scope.
 */
package sk.melroza.ui.splash;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.firebase.database.FirebaseDatabase;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import i0.p.c.h;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;

import org.jetbrains.anko.AndroidDialogsKt;

import app.dto.DtoCheckApi;
import app.dto.DtoCheckNotice;
import app.dto.DtoCheckStatus;
import app.dto.DtoCheckUpdate;
import app.binding.layout.SplashFragmentBinding;
import app.splash.actions.ConfirmDialogFirstBuilder;
import app.splash.actions.ConfirmDialogSecondBuilder;
import app.splash.actions.GoMainActivityCoroutine;
import app.splash.actions.OkDialogBuilder;
import app.splash.actions.RemoteConfigListener;
import app.splash.actions.UpdateDialogBuilder;
import app.splash.actions.UpdateLaterDialogBuilder;
import app.config.AppConfig;
import app.config.ImageUtils;

import sk.melroza.R;
import sk.melroza.ui.base.BaseFragment;
import sk.melroza.ui.dialog.InputUrlDialog;

import unnamed.SplashClickListener;
import unnamed.DialogClickCallback;
import unnamed.SplashObserver;
import unnamed.SplashLaunchObserver;

import timber.log.Timber;

/**
 * 스플래시 화면
 */
public final class SplashFragment extends BaseFragment {
    /**
     * When non-null at onCreateView, the launcher and root checks are skipped and only the root
     * view is returned.
     */
    public InputUrlDialog inputUrlDialog;
    public SplashViewModel viewModel;
    /**
     * binding and viewModel are both set in onCreateView, and every later read throws if either is
     * still null. That means checkApiKey and setIntroVisible need onCreateView to have run first.
     */
    public SplashFragmentBinding binding;
    /**
     * Coroutine scope on the main dispatcher, created once per fragment instance in the
     * constructor; launchCoroutine starts work in it.
     */
    public final CoroutineScope scope;

    public SplashFragment() {
        System.currentTimeMillis();
        CoroutineContext context = Dispatchers.getMain();
        if (context == null) {
            h.f("context");
            throw null;
        }
        scope = CoroutineScopeKt.CoroutineScope(context);
        new Handler();
    }

    //앱 정보 취득 에러 다이얼로그
    public static final void showHashErrorDialog(SplashFragment fragment) {
        // Message and title come from string resources and the buttons from
        // ConfirmDialogFirstBuilder. setCancelable(false) stops back presses and outside taps from
        // closing the dialog.
        String message = fragment.getString(R.string.hash_error);
        h.b(message, "getString(R.string.hash_error)");
        String title = fragment.getString(R.string.error);
        ConfirmDialogFirstBuilder listener = new ConfirmDialogFirstBuilder(fragment);
        Activity activity = fragment.requireActivity();
        h.b(activity, "requireActivity()");
        AlertDialog dialog = (AlertDialog) AndroidDialogsKt.alert(activity, message, title, listener).show();
        dialog.setCancelable(false);
    }

    // 공지 메시지 다이얼로그
    public static final void showNoticeDialog(SplashFragment fragment, DtoCheckApi checkApi) {
        // Title and body come from checkApi.checkNotice, so a null checkNotice throws here before
        // any dialog is built.
        DtoCheckNotice notice = checkApi.checkNotice;
        String message = notice.body;
        String title = notice.title;
        ConfirmDialogSecondBuilder listener = new ConfirmDialogSecondBuilder(fragment);
        Activity activity = fragment.requireActivity();
        h.b(activity, "requireActivity()");
        AlertDialog dialog = (AlertDialog) AndroidDialogsKt.alert(activity, message, title, listener).show();
        dialog.setCancelable(false);
    }

    // 상태 메시지 다이얼로그
    public static final void showInfoDialog(SplashFragment fragment, DtoCheckApi checkApi) {
        // Same pattern as the notice dialog, but it reads checkStatus and takes its buttons from
        // OkDialogBuilder.
        DtoCheckStatus checkStatus = checkApi.checkStatus;
        String message = checkStatus.body;
        String title = checkStatus.title;
        OkDialogBuilder listener = new OkDialogBuilder(fragment);
        Activity activity = fragment.requireActivity();
        h.b(activity, "requireActivity()");
        AlertDialog dialog = (AlertDialog) AndroidDialogsKt.alert(activity, message, title, listener).show();
        dialog.setCancelable(false);
    }

    // 업데이트 안내 다이얼로그
    public static final void showActionDialog(SplashFragment fragment, DtoCheckApi checkApi) {
        DtoCheckUpdate checkUpdate = checkApi.checkUpdate;
        String message;
        String title;
        Function1 listener;
        // immediate true picks UpdateDialogBuilder and false picks UpdateLaterDialogBuilder. Title
        // and body are read the same way in both branches, and both builders receive checkApi.
        if (checkUpdate.immediate) {
            message = checkUpdate.body;
            title = checkUpdate.title;
            listener = new UpdateDialogBuilder(fragment, checkApi);
        } else {
            message = checkUpdate.body;
            title = checkUpdate.title;
            listener = new UpdateLaterDialogBuilder(fragment, checkApi);
        }

        Activity activity = fragment.requireActivity();
        h.b(activity, "requireActivity()");
        AlertDialog dialog = (AlertDialog) AndroidDialogsKt.alert(activity, message, title, listener).show();
        dialog.setCancelable(false);
    }

    /**
     * The block starts with a null continuation. Because the added context is empty, the scope's
     * main dispatcher runs it, and CoroutineStart.DEFAULT schedules it right away.
     */
    public static final void launchCoroutine(SplashFragment fragment) {
        CoroutineScope fragmentScope = fragment.scope;
        GoMainActivityCoroutine block = new GoMainActivityCoroutine(fragment, null);
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        if (fragmentScope == null) {
            h.f("$this$launch");
            throw null;
        }
        BuildersKt.launch(fragmentScope, emptyContext, CoroutineStart.DEFAULT, block);
    }

    // 주소를 외부 화면으로 열고 현재 액티비티를 종료
    public static final void openUrl(SplashFragment fragment, String url) {
        // An ACTION_VIEW intent lets the system pick a handler for the parsed URI. If no handler
        // exists, startActivity throws before the activity is finished.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        fragment.startActivity(intent);
        // getActivity returns null when the fragment is detached, and finish is skipped in that
        // case.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            h.f("inflater");
            throw null;
        }
        // Inflated with attachToRoot false because the root is returned from this method and the
        // host attaches it.
        SplashFragmentBinding inflated = SplashFragmentBinding.inflate(inflater, container, false);
        h.b(inflated, "SplashFragmentBinding.in…later, container, false )");
        this.binding = inflated;
        // ViewModelProvider(this) scopes SplashViewModel to this fragment, so the same instance
        // survives configuration changes.
        ViewModel model = new ViewModelProvider(this).get(SplashViewModel.class);
        h.b(model, "ViewModelProviders.of(th…ashViewModel::class.java)");
        this.viewModel = (SplashViewModel) model;
        Timber.d("url show4");
        ViewDataBinding rootBinding;
        if (this.inputUrlDialog != null) {
            rootBinding = this.binding;
            if (rootBinding == null) {
                h.g("binding");
                throw null;
            }
        } else {
            Activity it = this.getActivity();
            if (it != null) {
                h.b(it, "it");
                // A launcher MAIN start whose activity is not the task root means a task for the
                // app already exists. That extra activity is finished and the bare root returned,
                // so the root probe and checkApiKey are skipped.
                if (!it.isTaskRoot() && it.getIntent().hasCategory("android.intent.category.LAUNCHER")) {
                    Intent intent = it.getIntent();
                    h.b(intent, "it.intent");
                    if (intent.getAction() != null) {
                        intent = it.getIntent();
                        h.b(intent, "it.intent");
                        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
                            it.finish();
                            rootBinding = this.binding;
                            if (rootBinding == null) {
                                h.g("binding");
                                throw null;
                            }
                            View root = rootBinding.getRoot();
                            h.b(root, "binding.root");
                            return root;
                        }
                    }
                }
            }

            // 루팅 여부 확인
            ImageUtils imageUtils = ImageUtils.instance;
            boolean rooted;
            // If neither hasRootBinary call matches, a command built from rootCheckCommands
            // entries 2 and 0 is run. If it starts and a line is read, rooted and
            // AppConfig.enabled become true, and any exception makes both false.
            if (!imageUtils.hasRootBinary(ImageUtils.rootCheckCommands[0]) && !imageUtils.hasRootBinary(ImageUtils.rootCheckCommands[1])) {
                Process process = null;
                boolean commandAvailable;
                try {
                    process = Runtime.getRuntime().exec(new String[]{ImageUtils.rootCheckCommands[2], ImageUtils.rootCheckCommands[0]});
                    h.b(process, "process");
                    InputStream inputStream = process.getInputStream();
                    InputStreamReader reader = new InputStreamReader(inputStream);
                    h.b(new BufferedReader(reader).readLine(), "`in`.readLine()");
                    // The child process is destroyed after one line is read; the catch also
                    // destroys it if it was created.
                    process.destroy();
                    AppConfig.enabled = true;
                    commandAvailable = true;
                } catch (Exception exception) {
                    if (process != null) {
                        process.destroy();
                    }
                    AppConfig.enabled = false;
                    commandAvailable = false;
                }
                rooted = commandAvailable;
            } else {
                rooted = true;
            }

            // Startup continues only when rooted and AppConfig.enabled are both false. If
            // hasRootBinary matched, rooted is true, AppConfig.enabled keeps whatever value it had
            // before, and the error dialog is shown.
            if (!rooted && !AppConfig.enabled) {
                SplashFragmentBinding retryBinding = this.binding;
                if (retryBinding == null) {
                    h.g("binding");
                    throw null;
                }
                // The retry and close buttons sit inside the include view. They are wired before
                // checkApiKey so they respond when setIntroVisible(true) reveals that view because
                // there is no network.
                View includeView = retryBinding.includeView;
                h.b(includeView, "binding.include");
                ((Button) includeView.findViewById(R.id.btnRetry)).setOnClickListener(new SplashClickListener(0, this));
                retryBinding = this.binding;
                if (retryBinding == null) {
                    h.g("binding");
                    throw null;
                }
                includeView = retryBinding.includeView;
                h.b(includeView, "binding.include");
                ((Button) includeView.findViewById(R.id.btnClose)).setOnClickListener(new SplashClickListener(1, this));
                this.checkApiKey();
                rootBinding = this.binding;
                if (rootBinding == null) {
                    h.g("binding");
                    throw null;
                }
            } else {
                // Error branch: a non-cancelable alert built from the root and error strings,
                // whose only button comes from the local lambda class below. checkApiKey is not
                // called on this path.
                String message = this.getString(R.string.root);
                h.b(message, "getString(R.string.root)");
                String title = this.getString(R.string.error);
                // Anko calls this on the alert builder to add one positive button labelled with
                // the confirm string, handled by DialogClickCallback with index 0 and this
                // fragment.
                final class SplashFragment$onCreateView$6 extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function1<org.jetbrains.anko.AlertBuilder<? extends DialogInterface>, kotlin.Unit> {
                    @Override
                    public kotlin.Unit invoke(org.jetbrains.anko.AlertBuilder<? extends DialogInterface> receiver) {
                        org.jetbrains.anko.AlertBuilder<? extends DialogInterface> builder = receiver;
                        if (builder == null) {
                            h.f("$receiver");
                            throw null;
                        }
                        String confirmText = SplashFragment.this.getString(R.string.confirm);
                        h.b(confirmText, "getString(R.string.confirm)");
                        builder.positiveButton(confirmText, new DialogClickCallback(0, SplashFragment.this));
                        return kotlin.Unit.INSTANCE;
                    }

                    SplashFragment$onCreateView$6() {
                        // Arity 1 matches the single builder argument of Function1.
                        super(1);
                    }
                }

                SplashFragment$onCreateView$6 dialogInit = new SplashFragment$onCreateView$6();
                Activity activity = this.requireActivity();
                h.b(activity, "requireActivity()");
                AlertDialog dialog = (AlertDialog) AndroidDialogsKt.alert(activity, message, title, dialogInit).show();
                dialog.setCancelable(false);
                rootBinding = this.binding;
                if (rootBinding == null) {
                    h.g("binding");
                    throw null;
                }
            }
        }
        View root = rootBinding.getRoot();
        h.b(root, "binding.root");
        return root;
    }

    /**
     * show true hides the intro image and the block view and shows the include view with retry and
     * close. false reverses this, making intro and block visible and hiding the include.
     * checkApiKey calls it with true when there is no network.
     */
    public final void setIntroVisible(boolean show) {
        View view;
        byte visibility;
        if (show) {
            SplashFragmentBinding introBinding = this.binding;
            if (introBinding != null) {
                view = introBinding.introImageView;
            } else {
                h.g("binding");
                throw null;
            }

            h.b(view, "binding.ivIntro");
            view.setVisibility(View.GONE);
            introBinding = this.binding;
            if (introBinding != null) {
                view = introBinding.includeView;
            } else {
                h.g("binding");
                throw null;
            }

            h.b(view, "binding.include");
            view.setVisibility(View.VISIBLE);
            introBinding = this.binding;
            if (introBinding != null) {
                view = introBinding.blockView;
            } else {
                h.g("binding");
                throw null;
            }

            h.b(view, "binding.block");
            visibility = View.GONE;
            view.setVisibility(visibility);
        } else {
            SplashFragmentBinding introBinding = this.binding;
            if (introBinding != null) {
                view = introBinding.introImageView;
            } else {
                h.g("binding");
                throw null;
            }

            h.b(view, "binding.ivIntro");
            visibility = View.VISIBLE;
            view.setVisibility(visibility);
            introBinding = this.binding;
            if (introBinding != null) {
                view = introBinding.includeView;
            } else {
                h.g("binding");
                throw null;
            }

            h.b(view, "binding.include");
            view.setVisibility(View.GONE);
            introBinding = this.binding;
            if (introBinding != null) {
                view = introBinding.blockView;
            } else {
                h.g("binding");
                throw null;
            }

            h.b(view, "binding.block");
            view.setVisibility(visibility);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreateLayout() {
    }

    // 앱 서명 인증서 해시를 앱 키로 저장하고 API 상태를 조회한 뒤 결과를 관찰
    public final void checkApiKey() {
        ImageUtils imageUtils = ImageUtils.instance;
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            h.g("binding");
            throw null;
        }
        View it = rootBinding.getRoot();
        h.b(it, "binding.root");
        Context context = it.getContext();
        h.b(context, "binding.root.context");
        // Without a network connection the retry controls are shown and the method returns, so no
        // key, database request or observers are set up.
        if (!imageUtils.isNetworkConnected(context)) {
            this.setIntroVisible(true);
            return;
        }
        SplashFragmentBinding versionBinding = this.binding;
        if (versionBinding == null) {
            h.g("binding");
            throw null;
        }
        TextView versionText = versionBinding.versionText;
        h.b(versionText, "binding.tvVersion");
        versionText.setText("1.2.2");
        Timber.d("checkApi");
        SplashViewModel keyViewModel = this.viewModel;
        if (keyViewModel == null) {
            h.g("viewModel");
            throw null;
        }
        ImageUtils signatureUtils = ImageUtils.instance;
        Activity activity = this.getActivity();
        Context applicationContext;
        if (activity != null) {
            applicationContext = activity.getApplicationContext();
        } else {
            applicationContext = null;
        }
        // getActivity is null once the fragment is detached, and the explicit null path then
        // throws instead of continuing.
        if (applicationContext == null) {
            h.e();
            throw null;
        }
        String packageName = applicationContext.getPackageName();
        String appKey;
        try {
            ArrayList hashes;
            // API 28 and above read SigningInfo, and older versions read the signatures array.
            // Both paths hash each certificate the same way.
            if (Build.VERSION.SDK_INT >= 28) {
                SigningInfo sig = applicationContext.getPackageManager().getPackageInfo(packageName, 134217728).signingInfo;
                Signature[] signatures;
                // With several signers the current APK signers are used; with a single signer, its
                // certificate history is used.
                if (sig.hasMultipleSigners()) {
                    h.b(sig, "sig");
                    signatures = sig.getApkContentsSigners();
                    h.b(signatures, "sig.apkContentsSigners");
                } else {
                    h.b(sig, "sig");
                    signatures = sig.getSigningCertificateHistory();
                    h.b(signatures, "sig.signingCertificateHistory");
                }
                hashes = new ArrayList(signatures.length);
                for (Signature signature : signatures) {
                    // The "SHA" algorithm is SHA-1, so each certificate gives 20 bytes and
                    // therefore 40 uppercase hex characters.
                    MessageDigest digest = MessageDigest.getInstance("SHA");
                    digest.update(signature.toByteArray());
                    byte[] hash = digest.digest();
                    h.b(hash, "digest.digest()");
                    char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
                    char[] hexChars = new char[hash.length * 2];
                    int length = hash.length;
                    for (int index = 0; index < length; index++) {
                        // Masking with 0xff maps the signed byte to 0..255 before the nibble
                        // split, which keeps both indexes within 0..15. For example, byte -1
                        // becomes 255 and gives "FF", and 0x3A gives 3 then 10, which is "3A".
                        int value = hash[index] & 0xff;
                        int offset = index * 2;
                        hexChars[offset] = hexDigits[value >>> 4];
                        hexChars[offset + 1] = hexDigits[value & 0xf];
                    }
                    hashes.add(new String(hexChars));
                }
            } else {
                Signature[] signatures = applicationContext.getPackageManager().getPackageInfo(packageName, 64).signatures;
                h.b(signatures, "sig");
                hashes = new ArrayList(signatures.length);
                for (Signature signature : signatures) {
                    MessageDigest digest = MessageDigest.getInstance("SHA");
                    digest.update(signature.toByteArray());
                    byte[] hash = digest.digest();
                    h.b(hash, "digest.digest()");
                    char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
                    char[] hexChars = new char[hash.length * 2];
                    int length = hash.length;
                    for (int index = 0; index < length; index++) {
                        int value = hash[index] & 0xff;
                        int offset = index * 2;
                        hexChars[offset] = hexDigits[value >>> 4];
                        hexChars[offset + 1] = hexDigits[value & 0xf];
                    }
                    hashes.add(new String(hexChars));
                }
            }
            // Only the first hash becomes the key. An empty array makes get(0) throw, and the
            // catch turns that, like any lookup or digest failure, into an empty appKey.
            Timber.d("App: " + (String) hashes.get(0));
            appKey = (String) hashes.get(0);
        } catch (Exception exception) {
            Timber.e(exception.toString());
            appKey = "";
        }
        // appKey is stored on the view model before the database request is made.
        keyViewModel.appKey = appKey;
        SplashViewModel apiViewModel = this.viewModel;
        if (apiViewModel == null) {
            h.g("viewModel");
            throw null;
        }
        Timber.d("runCheckApi call");
        try {
            // Failures from getInstance or getReference are only logged, and the observers below
            // are registered either way.
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            h.b(database, "FirebaseDatabase.getInstance()");
            // The listener receives the remote value at the root reference and hands it to
            // the view model.
            database.getReference().addListenerForSingleValueEvent(new RemoteConfigListener(apiViewModel));
        } catch (Exception exception) {
            Timber.e("runCheckApi Exception %s", exception.toString());
        }
        SplashViewModel observedViewModel = this.viewModel;
        if (observedViewModel == null) {
            h.g("viewModel");
            throw null;
        }
        // Each observer is tied to the view lifecycle owner, so it stops with the view. LiveData
        // hands an already-set value to a newly active observer, so registering after the request
        // is sent does not miss a result.
        observedViewModel.loading.observe(this.getViewLifecycleOwner(), new SplashLaunchObserver(0, this));
        observedViewModel = this.viewModel;
        if (observedViewModel == null) {
            h.g("viewModel");
            throw null;
        }
        // The same SplashObserver class is reused with indices 0, 1 and 2 for the forced, optional
        // and mandatory update events. SplashLaunchObserver is used with 0 and 1 for loading and
        // proceed.
        observedViewModel.forceUpdateEvent.observe(this.getViewLifecycleOwner(), new SplashObserver(0, this));
        observedViewModel = this.viewModel;
        if (observedViewModel == null) {
            h.g("viewModel");
            throw null;
        }
        observedViewModel.optionalUpdateEvent.observe(this.getViewLifecycleOwner(), new SplashObserver(1, this));
        observedViewModel = this.viewModel;
        if (observedViewModel == null) {
            h.g("viewModel");
            throw null;
        }
        observedViewModel.mandatoryUpdateEvent.observe(this.getViewLifecycleOwner(), new SplashObserver(2, this));
        observedViewModel = this.viewModel;
        if (observedViewModel == null) {
            h.g("viewModel");
            throw null;
        }
        observedViewModel.proceedEvent.observe(this.getViewLifecycleOwner(), new SplashLaunchObserver(1, this));
    }

}
