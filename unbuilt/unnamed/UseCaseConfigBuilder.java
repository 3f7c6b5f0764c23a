/*
 * Builds camera use-case configuration over a mutable options store. The kind value chooses
 * between a preview flavour and a stream-sharing flavour. Construction may seed defaults: it
 * checks any existing target class, then fills in the capture type, the target class, a unique
 * target name and, for preview, a mirror mode. toUseCase and buildPreview each take
 * OptionsSnapshot.copyOf(config) at the moment they are called.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import java.util.UUID;

public final class UseCaseConfigBuilder implements ConfigBuilder, UseCaseConfigFactory {
    /**
     * Public and mutable. It steers getConfig and toUseCase at call time, but defaults were
     * applied only once, in the constructor.
     */
    public int kind;
    public final MutableOptions config;

    /**
     * Any other kind gets an empty config with no defaults. This covers kind 1, as used by create,
     * and kind 3, which gets no stream-sharing defaults through this constructor.
     */
    public UseCaseConfigBuilder(int i) {
        // Kind 2 starts from a new config with the preview defaults applied
        this(MutableOptions.create(), i, i == 2);
    }

    /**
     * Always seeds defaults into the given config, whatever the kind.
     */
    public UseCaseConfigBuilder(MutableOptions config, int i) {
        this(config, i, true);
    }

    private UseCaseConfigBuilder(MutableOptions config, int i, boolean applyDefaults) {
        kind = i;
        this.config = config;
        if (!applyDefaults) {
            return;
        }
        Object targetName = null;
        // Kind 3 seeds stream-sharing defaults. Every other kind, including 0, 1 and 2, seeds
        // preview defaults.
        switch (i) {
            case 3:
                {
                    ConfigOption targetClassOption = TargetConfigKeys.TARGET_CLASS;
                    Object targetClass = null;
                    try {
                        // An IllegalArgumentException from retrieve is caught and leaves null,
                        // which is handled the same as having no target class.
                        targetClass = config.retrieve(targetClassOption);
                    } catch (IllegalArgumentException e) {}
                    Class cls = (Class) targetClass;
                    if (cls != null && !cls.equals(StreamSharingUseCase.class)) {
                        ErrorMessages.report("Invalid target class configuration for ", this, ": ", cls);
                        // throw null raises NullPointerException, so a config already targeting a
                        // different class stops construction here.
                        throw null;
                    }
                    this.config.insert(SurfaceConfig.CAPTURE_TYPE, CaptureType.STREAM_SHARING);
                    MutableOptions options = this.config;
                    options.insert(TargetConfigKeys.TARGET_CLASS, StreamSharingUseCase.class);
                    ConfigOption targetNameOption = TargetConfigKeys.TARGET_NAME;
                    try {
                        targetName = options.retrieve(targetNameOption);
                    } catch (IllegalArgumentException e) {}
                    if (targetName == null) {
                        // A target name set earlier is kept. Otherwise the canonical class name
                        // plus "-" and a random UUID gives each builder a distinct default name.
                        String name = StreamSharingUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
                        options.insert(TargetConfigKeys.TARGET_NAME, name);
                    }
                    return;
                }
            default:
                {
                    ConfigOption targetClassOption = TargetConfigKeys.TARGET_CLASS;
                    Object targetClass = null;
                    try {
                        targetClass = config.retrieve(targetClassOption);
                    } catch (IllegalArgumentException e) {}
                    Class cls = (Class) targetClass;
                    if (cls != null && !cls.equals(PreviewUseCase.class)) {
                        ErrorMessages.report("Invalid target class configuration for ", this, ": ", cls);
                        throw null;
                    }
                    this.config.insert(SurfaceConfig.CAPTURE_TYPE, CaptureType.PREVIEW);
                    MutableOptions options = this.config;
                    options.insert(TargetConfigKeys.TARGET_CLASS, PreviewUseCase.class);
                    ConfigOption targetNameOption = TargetConfigKeys.TARGET_NAME;
                    try {
                        targetName = options.retrieve(targetNameOption);
                    } catch (IllegalArgumentException e) {}
                    if (targetName == null) {
                        String name = PreviewUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
                        this.config.insert(TargetConfigKeys.TARGET_NAME, name);
                    }
                    ConfigOption mirrorModeOption = OutputConfigKeys.MIRROR_MODE;
                    // If retrieve throws, mirrorMode stays -1, and a stored -1 is handled the same
                    // way: both lead to 2 being inserted.
                    Object mirrorMode = -1;
                    try {
                        mirrorMode = config.retrieve(mirrorModeOption);
                    } catch (IllegalArgumentException e) {}
                    if (((Integer) mirrorMode).intValue() == -1) {
                        config.insert(OutputConfigKeys.MIRROR_MODE, 2);
                    }
                    return;
                }
        }
    }

    /**
     * Starts a kind 1 builder with no defaults and passes findOptions a callback holding both the
     * builder and the source. With kind 1, getConfig throws and toUseCase builds a
     * StreamSharingConfig.
     */
    public static UseCaseConfigBuilder create(OptionsSource source) {
        UseCaseConfigBuilder useCaseConfigBuilder = new UseCaseConfigBuilder(1);
        source.findOptions(new OptionCopier(1, useCaseConfigBuilder, source));
        return useCaseConfigBuilder;
    }

    @Override
    public final MutableOptions getConfig() {
        // Kinds 0 and 1 throw NullPointerException; every other kind returns the shared config.
        switch (this.kind) {
            case 0:
                throw null;
            case 1:
                throw null;
            default:
                return this.config;
        }
    }

    @Override
    public SurfaceConfig toUseCase() {
        // Only kind 2 yields a preview config. Kinds 0, 1, 3 and any other value yield a
        // stream-sharing config.
        switch (this.kind) {
            case 2:
                return new PreviewUseCaseConfig(OptionsSnapshot.copyOf(this.config));
            default:
                return new StreamSharingConfig(OptionsSnapshot.copyOf(this.config));
        }
    }

    /**
     * Ignores kind and always builds a preview. validate runs on the config before the use case is
     * created, and the default surface provider executor is set afterwards.
     */
    public PreviewUseCase buildPreview() {
        PreviewUseCaseConfig previewConfig = new PreviewUseCaseConfig(OptionsSnapshot.copyOf(this.config));
        OutputConfigKeys.validate(previewConfig);
        PreviewUseCase preview = new PreviewUseCase(previewConfig);
        preview.surfaceProviderExecutor = PreviewUseCase.DEFAULT_SURFACE_PROVIDER_EXECUTOR;
        return preview;
    }

    public void setCaptureOption(CaptureRequest.Key key, Object obj) {
        ConfigOption option = CaptureRequestOptions.createOption(key);
        // Stored with REQUIRED priority under an option derived from the camera2 key.
        this.config.insertWithPriority(option, OptionPriority.REQUIRED, obj);
    }
}
