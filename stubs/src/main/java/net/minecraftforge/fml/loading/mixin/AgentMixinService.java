// Stand-in for the launcher's Mixin service: how the real Mixin library reads classes and resources from the class path.
package net.minecraftforge.fml.loading.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class AgentMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private static IConsumer<MixinEnvironment.Phase> phaseConsumer;

    /**
     * This throws NullPointerException until Mixin has called wire, which is what stores the
     * consumer.
     */
    static void gotoPhase(MixinEnvironment.Phase phase) {
        phaseConsumer.accept(phase);
    }

    IMixinTransformer createTransformer() {
        return getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        AgentMixinService.phaseConsumer = phaseConsumer;
    }

    @Override
    public String getName() {
        return "Host agent";
    }

    @Override
    public boolean isValid() {
        // This is always true, so Mixin accepts this service whatever launcher is running, whereas
        // Mixin's own services first check that their launcher is present.
        return true;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return Collections.emptyList();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return ClassLoader.getSystemResourceAsStream(name);
    }

    /**
     * Mixin's own logger drops everything; warnings and errors go to standard error here.
     */
    @Override
    protected ILogger createLogger(String name) {
        return new LoggerAdapterAbstract(name) {
            @Override
            public String getType() {
                return "stderr";
            }

            @Override
            public void catching(Level level, Throwable throwable) {
                log(level, "Caught", throwable);
            }

            @Override
            public void log(Level level, String message, Object... parameters) {
                FormattedMessage formatted = new FormattedMessage(message, parameters);
                log(level, formatted.getMessage(), formatted.getThrowable());
            }

            @Override
            public void log(Level level, String message, Throwable throwable) {
                // Mixin's Level runs from FATAL down to TRACE, so INFO, DEBUG and TRACE messages
                // stop here.
                if (level.compareTo(Level.WARN) > 0) return;
                System.err.println("[Mixin/" + level + "] " + message);
                if (throwable != null) throwable.printStackTrace();
            }

            @Override
            public <T extends Throwable> T throwing(T throwable) {
                log(Level.WARN, "Throwing", throwable);
                return throwable;
            }
        };
    }

    @Override
    public URL[] getClassPath() {
        // The class path is empty; classes and resources come from the system class loader
        // instead.
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    /**
     * The class as it is on the class path, before any weaving.
     */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        // runTransformers is ignored, so a request for transformed bytes also gets the unwoven
        // class.
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }
}
