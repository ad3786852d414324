// Stand-in for the launcher's Mixin start: a Java agent that weaves the mixin configs named in jar manifests into classes as they load.
package net.minecraftforge.fml.loading.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private MixinAgent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        for (URL manifest : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF"))) {
            try (InputStream in = manifest.openStream()) {
                String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (configs == null) continue;
                // The attribute holds a comma-separated list, and the spaces around each name are
                // trimmed.
                for (String config : configs.split(",")) {
                    Mixins.addConfiguration(config.trim());
                }
            }
        }
        // The side is fixed to CLIENT, which matches FMLEnvironment.dist in these stubs.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        AgentMixinService.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((AgentMixinService) MixinService.getService()).createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            private final ThreadLocal<Boolean> transforming = ThreadLocal.withInitial(() -> false);

            /**
             * Classes of the JDK and of Mixin itself, and classes Mixin loads while it weaves, pass
             * unchanged. The JVM would drop an exception thrown here, so it is printed instead.
             */
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || className == null || transforming.get() || className.startsWith("org/spongepowered/")) return null;
                transforming.set(true);
                try {
                    String name = className.replace('/', '.');
                    byte[] woven = transformer.transformClassBytes(name, name, bytes);
                    // Returning null tells the JVM that the class is unchanged, so the same array
                    // handed back counts as no change.
                    return woven == bytes ? null : woven;
                } catch (Throwable throwable) {
                    System.err.println("[Mixin] Could not weave " + className);
                    throwable.printStackTrace();
                    return null;
                } finally {
                    transforming.set(false);
                }
            }
        });
    }
}
