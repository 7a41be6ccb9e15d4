package camera.capture;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;

import camera2.Camera2Keys;
import impl.Camera2RequestBuilder;
import impl.CameraCaptureCallback;
import impl.CaptureConfig;
import impl.Config;
import impl.DeferrableSurface;
import impl.MapBackedOptions;
import impl.MutableOptionsBundle;
import impl.OptionsConfig;
import impl.ReadableOptions;
import interop.Camera2Helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Copies a request builder's default capture settings and camera2 options onto a capture config
 * builder. It keeps no state, so one shared instance serves every call.
 */
public class CaptureOptionsApplier implements CaptureConfig.CaptureConfigApplier {
    public static final CaptureOptionsApplier INSTANCE = new CaptureOptionsApplier();

    @Override
    public void configure(Camera2RequestBuilder<?> camera2RequestBuilder, CaptureConfig.CaptureConfigBuilder captureConfigBuilder) {
        int templateType = -1;
        // With no default capture config, the template stays -1, the options stay empty and no
        // default callbacks are added.
        CaptureConfig captureConfig = camera2RequestBuilder.getDefaultCaptureConfig(null);
        Config implementationOptions = OptionsConfig.EMPTY;
        HashSet<DeferrableSurface> surfaces = new HashSet<>();
        MutableOptionsBundle optionsBundle = MutableOptionsBundle.create();
        List<CameraCaptureCallback> callbacks = new ArrayList<>();
        ArrayMap<String, Object> keyValues = new ArrayMap<>();
        ReadableOptions tagBundle = new MapBackedOptions(keyValues);
        ArrayList<DeferrableSurface> output = new ArrayList<>(surfaces);
        OptionsConfig optionsConfig = OptionsConfig.from(optionsBundle);
        ArrayMap<String, Object> tagEntries = new ArrayMap<>();
        Set<String> keys = tagBundle.keys();
        for (String key : keys) {
            tagEntries.put(key, tagBundle.get(key));
        }
        ReadableOptions tagMap = new ReadableOptions(tagEntries);
        new CaptureConfig(output, optionsConfig, -1, callbacks, false, tagMap);
        if (captureConfig != null) {
            templateType = captureConfig.templateType;
            captureConfigBuilder.addAllCameraCaptureCallbacks(captureConfig.cameraCaptureCallbacks);
            implementationOptions = captureConfig.implementationOptions;
        }
        Objects.requireNonNull(captureConfigBuilder);
        // This replaces any implementation options already on the builder, so it must come before
        // the later addImplementationOptions call.
        captureConfigBuilder.implementationOptions = MutableOptionsBundle.from(implementationOptions);
        // An explicit TEMPLATE_TYPE_OPTION wins; otherwise the default template, or -1, is kept.
        captureConfigBuilder.templateType = camera2RequestBuilder.retrieveOption(Camera2Keys.TEMPLATE_TYPE_OPTION, templateType).intValue();
        NoOpCaptureCallback callback = new NoOpCaptureCallback();
        // If no session capture callback option is set, a no-op callback is wrapped instead, so
        // exactly one CaptureCallbackOption is always added here.
        CameraCaptureSession.CaptureCallback cb = camera2RequestBuilder.retrieveOption(Camera2Keys.SESSION_CAPTURE_CALLBACK_OPTION, callback);
        captureConfigBuilder.addCameraCaptureCallback(new CaptureCallbackOption(cb));
        Camera2Helper.Camera2HelperCallback helperCallback = Camera2Helper.Camera2HelperCallback.from(camera2RequestBuilder);
        captureConfigBuilder.addImplementationOptions(helperCallback.build());
    }
}
