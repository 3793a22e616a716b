/*
 * Exposes three native routines on one shared instance: getInstance returns the object built once
 * by the nested holder class, and the static block loads the JNI library first.
 */
package ist.com.sdk;

public class AlgorithmTools {

    public static class SingletonInstance {
        private static final AlgorithmTools INSTANCE = new AlgorithmTools();

        private SingletonInstance() {
        }

        public static AlgorithmTools getInstance() {
            return INSTANCE;
        }
    }

    public static AlgorithmTools getInstance() {
        return SingletonInstance.getInstance();
    }

    public native KRDecodeData decodeCT(char[] code);

    public native DataOutput algorithm(DataInput dataInput);

    public native SDKVersion getVersion();

    /**
     * 加载算法库
     */
    static {
        // If the library cannot be found, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("algorithm_jni_1_29_0_0");
    }

    private AlgorithmTools() {
    }

}
