/*
 * Copies a use case's Camera2 settings into a CaptureConfig.Builder. It starts from the use case's
 * default capture config, then lets the use case config's own options override the template type.
 * It also appends the session capture callback wrapped in a CaptureCallbackOption and adds the use
 * case's capture request options. One shared instance serves all callers because the class keeps
 * no state.
 */
package camera.capture;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.Camera2CaptureCallbacks;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;

import java.util.Objects;

public class CaptureOptionsApplier implements CaptureConfig.OptionUnpacker {
    public static final CaptureOptionsApplier INSTANCE = new CaptureOptionsApplier();

    @Override
    public void unpack(UseCaseConfig<?> camera2RequestBuilder, CaptureConfig.Builder captureConfigBuilder) {
        // -1 remains the template type only when there is no default capture config and
        // TEMPLATE_TYPE_OPTION is unset.
        int templateType = -1;
        CaptureConfig captureConfig = camera2RequestBuilder.getDefaultCaptureConfig(null);
        Config implementationOptions = OptionsBundle.emptyBundle();
        // The empty default config, whose template type is the -1 above.
        CaptureConfig.defaultEmptyCaptureConfig();
        // With no default config, no callbacks are copied and the implementation options stay the
        // empty bundle.
        if (captureConfig != null) {
            templateType = captureConfig.getTemplateType();
            captureConfigBuilder.addAllCameraCaptureCallbacks(captureConfig.getCameraCaptureCallbacks());
            implementationOptions = captureConfig.getImplementationOptions();
        }
        Objects.requireNonNull(captureConfigBuilder);
        captureConfigBuilder.setImplementationOptions(implementationOptions);
        // retrieveOption returns the stored option if present, else the default. For example, a
        // default config with template 1 and no option yields 1, while an option of 3 wins over
        // it.
        captureConfigBuilder.setTemplateType(camera2RequestBuilder.retrieveOption(Camera2ImplConfig.TEMPLATE_TYPE_OPTION, templateType).intValue());
        // The no-op fallback means a CaptureCallbackOption is added whether or not the use case
        // set a session callback.
        CameraCaptureSession.CaptureCallback callback = Camera2CaptureCallbacks.createNoOpCallback();
        CameraCaptureSession.CaptureCallback cb = camera2RequestBuilder.retrieveOption(Camera2ImplConfig.SESSION_CAPTURE_CALLBACK_OPTION, callback);
        captureConfigBuilder.addCameraCaptureCallback(new CaptureCallbackOption(cb));
        CaptureRequestOptions.Builder helperCallback = CaptureRequestOptions.Builder.from(camera2RequestBuilder);
        // These options are added after setImplementationOptions, so they go on top of the options
        // copied from the default config instead of being replaced by them.
        captureConfigBuilder.addImplementationOptions(helperCallback.build());
    }
}
