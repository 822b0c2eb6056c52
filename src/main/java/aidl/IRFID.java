/*
 * Defines a remote-call contract for a reader service, plus the Binder plumbing that carries each
 * call between processes. A client turns a service IBinder into an IRFID with Stub.asInterface.
 * That returns the local object when client and service share a process, and otherwise wraps the
 * binder in Proxy. Each Proxy method writes the interface token and its arguments into a Parcel,
 * sends it under a fixed transaction code, then reads a status header and the result from the
 * reply. On the service side, Stub.onTransact reads the same values in the same order, calls the
 * concrete method and writes the result back. When the remote does not handle a code, Proxy turns
 * to a process-wide fallback set once through setDefaultImpl, and Default supplies inert answers
 * for such a fallback.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method here has four matching parts below: a TRANSACTION_ code, a case in Stub.onTransact,
 * a Proxy method and a Default method. Adding or changing a signature therefore means changing all
 * four, together with the service's copy of the contract. Each method throws RemoteException
 * because a call through Proxy can fail in the Binder transport.
 */
public interface IRFID extends IInterface {
    boolean init(String com) throws RemoteException;

    boolean setPower(float power) throws RemoteException;

    float getPower() throws RemoteException;

    boolean setRegion(String region) throws RemoteException;

    String getRegion() throws RemoteException;

    String getTemperature() throws RemoteException;

    boolean inventoryStart() throws RemoteException;

    /**
     * The only void method, so its reply carries just the status header, and a caller learns of a
     * failure only through an exception.
     */
    void inventoryOnce(int timeout) throws RemoteException;

    boolean inventoryStop() throws RemoteException;

    /**
     * writeTagData has the same parameters, but unlike it this method changes the caller's data
     * array; the Proxy method shows how the bytes come back and why the array keeps its length.
     */
    boolean readTagData(byte[] Pssw, byte[] EPC, int MemBank, int WordAdd, int ByteCnt, byte[] data) throws RemoteException;

    boolean writeTagData(byte[] Pssw, byte[] EPC, int MemBank, int WordAdd, int ByteCnt, byte[] data) throws RemoteException;

    boolean blockWriteTagData(byte[] psw, byte[] EPC, int bank, int Addr, int len, byte[] data) throws RemoteException;

    boolean blockEraseTagData(byte[] psw, byte[] EPC, int bank, int Addr, int len) throws RemoteException;

    boolean lockTag(byte[] password, byte[] EPC, int locktype) throws RemoteException;

    boolean killTag(byte[] password, byte[] EPC) throws RemoteException;

    boolean setInventoryCallbackListener(IRFIDListener listener) throws RemoteException;

    boolean close() throws RemoteException;

    boolean open(ISettingListener listener) throws RemoteException;

    String getVersion() throws RemoteException;

    /**
     * Base class for the service-side object: a concrete subclass supplies the IRFID methods, and
     * Binder delivers incoming calls to onTransact, which unpacks them and calls those methods on
     * this object.
     */
    public static abstract class Stub extends Binder implements IRFID
    {
        /**
         * Holds the same text as the literal used by attachInterface, queryLocalInterface,
         * writeInterfaceToken and enforceInterface throughout this file. All of them must stay
         * equal, or the tokens written by Proxy fail the enforceInterface check.
         */
        private static final String DESCRIPTOR = "aidl.IRFID";

        /**
         * Codes 1 through 19, which onTransact's case labels and Proxy's calls to transact use by
         * name. The service numbers its methods the same way, so renumbering one of them sends
         * calls to the wrong method.
         */
        static final int TRANSACTION_init = 1;

        static final int TRANSACTION_setPower = 2;

        static final int TRANSACTION_getPower = 3;

        static final int TRANSACTION_setRegion = 4;

        static final int TRANSACTION_getRegion = 5;

        static final int TRANSACTION_getTemperature = 6;

        static final int TRANSACTION_inventoryStart = 7;

        static final int TRANSACTION_inventoryOnce = 8;

        static final int TRANSACTION_inventoryStop = 9;

        static final int TRANSACTION_readTagData = 10;

        static final int TRANSACTION_writeTagData = 11;

        static final int TRANSACTION_blockWriteTagData = 12;

        static final int TRANSACTION_blockEraseTagData = 13;

        static final int TRANSACTION_lockTag = 14;

        static final int TRANSACTION_killTag = 15;

        static final int TRANSACTION_setInventoryCallbackListener = 16;

        static final int TRANSACTION_close = 17;

        static final int TRANSACTION_open = 18;

        static final int TRANSACTION_getVersion = 19;

        public Stub()
        {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface hand it back directly to callers in the same process, with no Parcel
            // work at all.
            this.attachInterface(this, "aidl.IRFID");
        }

        /**
         * Returns null for a null binder. It returns the object itself when the binder belongs to
         * this process and implements IRFID, and otherwise a new Proxy. Each call on a remote
         * binder therefore builds a fresh wrapper rather than reusing one.
         */
        public static IRFID asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            final IInterface queryLocalInterface = iBinder.queryLocalInterface("aidl.IRFID");
            // The instanceof test keeps a local object that is registered under this descriptor
            // but is of another type from being cast; such a binder falls through to Proxy
            // instead.
            if (queryLocalInterface != null && queryLocalInterface instanceof IRFID) {
                return (IRFID)queryLocalInterface;
            }
            return new IRFID.Stub.Proxy(iBinder);
        }

        /**
         * Only the first non-null implementation is kept. Later calls, and any call with null,
         * return false and leave the stored fallback unchanged. Because the field is static in
         * Proxy, one fallback serves every proxy in the process.
         */
        public static boolean setDefaultImpl(IRFID impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IRFID getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Stub is its own Binder, so the binder a client receives is this object; Proxy instead
         * returns the remote binder it wraps.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Every known code follows the same order. It first checks the interface token, then reads
         * the arguments exactly as the matching Proxy method wrote them. Next it calls the method
         * on this object, writes a no-exception header and finally the result. Booleans travel as
         * an int, 1 or 0, which Proxy turns back into a boolean with != 0. Returning true tells
         * Binder the code was handled.
         */
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            switch (code) {
                // Any code that is neither 1 to 19 nor the interface query goes to Binder's own
                // handling, which returns false for codes it does not know. On the calling side, a
                // false result is what makes Proxy try the default implementation.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
                // INTERFACE_TRANSACTION: reply with the interface descriptor
                case INTERFACE_TRANSACTION: {
                    reply.writeString("aidl.IRFID");
                    return true;
                }
                case TRANSACTION_getVersion: {
                    // enforceInterface reads the token Proxy wrote first and throws
                    // SecurityException when it names another interface, so a Parcel built for a
                    // different interface never reaches the method.
                    data.enforceInterface("aidl.IRFID");
                    final String version = this.getVersion();
                    // The header must precede the result. Proxy calls readException first, and
                    // without the header that call would take the result's bytes as the header.
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                }
                case TRANSACTION_open: {
                    data.enforceInterface("aidl.IRFID");
                    // The binder the client wrote is turned back into a listener through
                    // ISettingListener.Stub.asInterface before open runs, so the method receives a
                    // listener object rather than a raw binder.
                    final boolean open = this.open(ISettingListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(open ? 1 : 0);
                    return true;
                }
                case TRANSACTION_close: {
                    data.enforceInterface("aidl.IRFID");
                    final boolean close = this.close();
                    reply.writeNoException();
                    reply.writeInt(close ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setInventoryCallbackListener: {
                    data.enforceInterface("aidl.IRFID");
                    final boolean setInventoryCallbackListener = this.setInventoryCallbackListener(IRFIDListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(setInventoryCallbackListener ? 1 : 0);
                    return true;
                }
                case TRANSACTION_killTag: {
                    data.enforceInterface("aidl.IRFID");
                    // Java evaluates arguments from left to right, so the first createByteArray
                    // takes the password and the second the EPC, matching the write order in
                    // Proxy.killTag. Swapping the parameters in one place but not the other would
                    // swap the values silently, since both are plain byte arrays.
                    final boolean killTag = this.killTag(data.createByteArray(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(killTag ? 1 : 0);
                    return true;
                }
                case TRANSACTION_lockTag: {
                    data.enforceInterface("aidl.IRFID");
                    // Two arrays are read, then one int, which is the lock type; this is the same
                    // order Proxy.lockTag writes them in.
                    final boolean lockTag = this.lockTag(data.createByteArray(), data.createByteArray(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(lockTag ? 1 : 0);
                    return true;
                }
                case TRANSACTION_blockEraseTagData: {
                    data.enforceInterface("aidl.IRFID");
                    // Three ints follow the two arrays: bank, address and length, in that order.
                    // Unlike the block-write case, no data array follows them.
                    final boolean blockEraseTagData = this.blockEraseTagData(data.createByteArray(), data.createByteArray(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(blockEraseTagData ? 1 : 0);
                    return true;
                }
                case TRANSACTION_blockWriteTagData: {
                    data.enforceInterface("aidl.IRFID");
                    final boolean blockWriteTagData = this.blockWriteTagData(data.createByteArray(), data.createByteArray(), data.readInt(), data.readInt(), data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(blockWriteTagData ? 1 : 0);
                    return true;
                }
                case TRANSACTION_writeTagData: {
                    data.enforceInterface("aidl.IRFID");
                    // Same wire layout as blockWriteTagData, so only the transaction code tells
                    // the two apart. Sending one method's Parcel under the other's code would run
                    // the wrong method with arguments that still parse cleanly.
                    final boolean writeTagData = this.writeTagData(data.createByteArray(), data.createByteArray(), data.readInt(), data.readInt(), data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(writeTagData ? 1 : 0);
                    return true;
                }
                case TRANSACTION_readTagData: {
                    data.enforceInterface("aidl.IRFID");
                    // The last array is in and out: after the boolean, the reply carries the bytes
                    // the implementation placed in it, and the proxy copies them back.
                    final byte[] readData;
                    // If the client sent a null array, createByteArray yields null here. The
                    // method then receives null, and null is what gets written back in the reply.
                    final boolean readTagData = this.readTagData(data.createByteArray(), data.createByteArray(), data.readInt(), data.readInt(), data.readInt(), readData = data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(readTagData ? 1 : 0);
                    reply.writeByteArray(readData);
                    return true;
                }
                case TRANSACTION_inventoryStop: {
                    data.enforceInterface("aidl.IRFID");
                    final boolean inventoryStop = this.inventoryStop();
                    reply.writeNoException();
                    reply.writeInt(inventoryStop ? 1 : 0);
                    return true;
                }
                case TRANSACTION_inventoryOnce: {
                    data.enforceInterface("aidl.IRFID");
                    // The timeout int is the only argument and is passed to the method unchanged.
                    this.inventoryOnce(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_inventoryStart: {
                    data.enforceInterface("aidl.IRFID");
                    final boolean inventoryStart = this.inventoryStart();
                    reply.writeNoException();
                    reply.writeInt(inventoryStart ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getTemperature: {
                    data.enforceInterface("aidl.IRFID");
                    final String temperature = this.getTemperature();
                    reply.writeNoException();
                    reply.writeString(temperature);
                    return true;
                }
                case TRANSACTION_getRegion: {
                    data.enforceInterface("aidl.IRFID");
                    final String getRegion = this.getRegion();
                    reply.writeNoException();
                    reply.writeString(getRegion);
                    return true;
                }
                case TRANSACTION_setRegion: {
                    data.enforceInterface("aidl.IRFID");
                    // The region string may be null, because readString returns exactly what Proxy
                    // wrote, null included.
                    final boolean setRegion = this.setRegion(data.readString());
                    reply.writeNoException();
                    reply.writeInt(setRegion ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getPower: {
                    data.enforceInterface("aidl.IRFID");
                    // The power value travels as a float in both directions, with no scaling or
                    // rounding in this file.
                    final float power = this.getPower();
                    reply.writeNoException();
                    reply.writeFloat(power);
                    return true;
                }
                case TRANSACTION_setPower: {
                    data.enforceInterface("aidl.IRFID");
                    final boolean setPower = this.setPower(data.readFloat());
                    reply.writeNoException();
                    reply.writeInt(setPower ? 1 : 0);
                    return true;
                }
                case TRANSACTION_init: {
                    data.enforceInterface("aidl.IRFID");
                    // Like setRegion, init takes a single string read back as written, and may
                    // receive null.
                    final boolean init = this.init(data.readString());
                    reply.writeNoException();
                    reply.writeInt(init ? 1 : 0);
                    return true;
                }
            }
        }

        private static class Proxy implements IRFID
        {
            /**
             * Process-wide fallback, written only through Stub.setDefaultImpl and read through
             * Stub.getDefaultImpl. It stays null until set, and while it is null no fallback
             * happens.
             */
            public static IRFID sDefaultImpl;

            /**
             * The service's binder. Every call goes through it, and asBinder returns it, so
             * passing this proxy onward hands over the remote binder itself rather than the
             * wrapper.
             */
            private IBinder mRemote;

            Proxy(final IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Gives the same string that every method here writes as its interface token.
             */
            public String getInterfaceDescriptor() {
                return "aidl.IRFID";
            }

            @Override
            public boolean init(final String com) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    data.writeString(com);
                    // transact returns false when the remote did not handle the code. If a
                    // fallback has been set, the call then runs on it locally with the original
                    // arguments, and the reply is never read. With no fallback, the method goes on
                    // to read the reply as usual.
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_init, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().init(com);
                    }
                    // readException consumes the header the service wrote, and rethrows in this
                    // process any exception the service reported in it. Only after that is the
                    // result read.
                    reply.readException();
                    // Decodes the boolean from the int: onTransact writes 1 for true and 0 for
                    // false, and any other non-zero value would also count as true here.
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setPower(final float power) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    // The float is written as is, and the service reads it at the same position
                    // with readFloat.
                    data.writeFloat(power);
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_setPower, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setPower(power);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public float getPower() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getPower, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPower();
                    }
                    reply.readException();
                    // The reply holds a float written by writeFloat after the header, with no int
                    // status in front of it.
                    return reply.readFloat();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setRegion(final String region) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    data.writeString(region);
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_setRegion, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setRegion(region);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getRegion() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getRegion, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRegion();
                    }
                    reply.readException();
                    // May return null when the service wrote a null region string.
                    return reply.readString();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getTemperature() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getTemperature, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTemperature();
                    }
                    reply.readException();
                    return reply.readString();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean inventoryStart() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_inventoryStart, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().inventoryStart();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void inventoryOnce(final int timeout) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    // The timeout is not checked here: any int, including zero or a negative
                    // value, is sent unchanged and left to the service to interpret.
                    data.writeInt(timeout);
                    if (!this.mRemote.transact(Stub.TRANSACTION_inventoryOnce, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().inventoryOnce(timeout);
                        return;
                    }
                    // Even with no result to read, the header must still be consumed, so that an
                    // exception thrown by the service surfaces in the caller instead of being
                    // lost.
                    reply.readException();

                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean inventoryStop() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_inventoryStop, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().inventoryStop();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean readTagData(final byte[] password, final byte[] epc, final int memBank, final int wordAddress, final int byteCount, final byte[] tagData) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    // The write order is password, EPC, bank, word address, byte count and then
                    // data. It must match the reads in onTransact's readTagData case exactly,
                    // because the values are taken by position, not by name.
                    data.writeByteArray(password);
                    data.writeByteArray(epc);
                    data.writeInt(memBank);
                    data.writeInt(wordAddress);
                    data.writeInt(byteCount);
                    // The data array is sent, and the reply's copy is read back into it.
                    data.writeByteArray(tagData);
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_readTagData, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        // The fallback gets the caller's own array, so anything it writes into
                        // tagData lands there directly, with no copy step.
                        return Stub.getDefaultImpl().readTagData(password, epc, memBank, wordAddress, byteCount, tagData);
                    }
                    reply.readException();
                    // The boolean must be read before the array, since the service wrote them in
                    // that order.
                    final boolean result = reply.readInt() != 0;
                    // readByteArray copies into the existing array rather than returning a new
                    // one, so the caller keeps its reference. The length always matches, because
                    // the service writes back the very array it created from this request.
                    // Example: a caller passing an 8-byte array gets back 8 bytes, whatever the
                    // service placed in them.
                    reply.readByteArray(tagData);
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean writeTagData(final byte[] password, final byte[] epc, final int memBank, final int wordAddress, final int byteCount, final byte[] tagData) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    data.writeByteArray(password);
                    data.writeByteArray(epc);
                    data.writeInt(memBank);
                    data.writeInt(wordAddress);
                    data.writeInt(byteCount);
                    // Here the data array only goes out. The reply carries no copy, so changes the
                    // service makes to its own copy are never seen by the caller.
                    data.writeByteArray(tagData);
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_writeTagData, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().writeTagData(password, epc, memBank, wordAddress, byteCount, tagData);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean blockWriteTagData(final byte[] password, final byte[] epc, final int bank, final int address, final int length, final byte[] tagData) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    data.writeByteArray(password);
                    data.writeByteArray(epc);
                    data.writeInt(bank);
                    data.writeInt(address);
                    data.writeInt(length);
                    // As in writeTagData, tagData is sent once and not read back from the reply.
                    data.writeByteArray(tagData);
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_blockWriteTagData, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().blockWriteTagData(password, epc, bank, address, length, tagData);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean blockEraseTagData(final byte[] password, final byte[] epc, final int bank, final int address, final int length) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    data.writeByteArray(password);
                    data.writeByteArray(epc);
                    data.writeInt(bank);
                    data.writeInt(address);
                    // No data array is sent; the Parcel holds only the two arrays and three ints
                    // that onTransact's blockEraseTagData case reads.
                    data.writeInt(length);
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_blockEraseTagData, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().blockEraseTagData(password, epc, bank, address, length);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean lockTag(final byte[] password, final byte[] epc, final int lockType) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    data.writeByteArray(password);
                    data.writeByteArray(epc);
                    // The lock type int is passed through unchanged, and its meaning is left to
                    // the service.
                    data.writeInt(lockType);
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_lockTag, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().lockTag(password, epc, lockType);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean killTag(final byte[] password, final byte[] epc) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    data.writeByteArray(password);
                    data.writeByteArray(epc);
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_killTag, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().killTag(password, epc);
                    }
                    reply.readException();
                    // Same boolean decoding as the other methods: zero means false, anything else
                    // true.
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setInventoryCallbackListener(final IRFIDListener inventoryCallbackListener) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    // A null listener is sent as a null binder, and the service then receives
                    // null.
                    // A strong binder keeps the listener object alive in the remote process while
                    // the service holds it.
                    data.writeStrongBinder(inventoryCallbackListener != null ? inventoryCallbackListener.asBinder() : null);
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_setInventoryCallbackListener, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        // The fallback receives the listener object itself, not its binder, so no
                        // conversion happens on this path.
                        return Stub.getDefaultImpl().setInventoryCallbackListener(inventoryCallbackListener);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean close() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_close, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().close();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean open(final ISettingListener settingListener) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    // As with the inventory listener, null goes out as a null binder, and
                    // otherwise the listener's binder is written as a strong reference.
                    data.writeStrongBinder(settingListener != null ? settingListener.asBinder() : null);
                    final boolean transact = this.mRemote.transact(Stub.TRANSACTION_open, data, reply, 0);
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().open(settingListener);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVersion() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("aidl.IRFID");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getVersion, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVersion();
                    }
                    reply.readException();
                    // May return null when the service wrote a null version string.
                    return reply.readString();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Fallback with inert answers: every boolean method returns false, getPower returns 0.0f, the
     * string getters return null and inventoryOnce does nothing. Subclassing it lets a fallback
     * passed to Stub.setDefaultImpl override only the methods it needs.
     */
    public static class Default implements IRFID
    {
        @Override
        public IBinder asBinder() {
            // Returns null because no Binder backs this object. It is meant for local use, such as
            // the Proxy fallback, and passing it where a binder is written sends null.
            return null;
        }

        @Override
        public boolean init(final String com) throws RemoteException {
            return false;
        }

        @Override
        public boolean setPower(final float power) throws RemoteException {
            return false;
        }

        @Override
        public float getPower() throws RemoteException {
            // A caller getting 0.0f from this fallback cannot tell it from a service that reports
            // zero power.
            return 0.0f;
        }

        @Override
        public boolean setRegion(final String region) throws RemoteException {
            return false;
        }

        @Override
        public String getRegion() throws RemoteException {
            // Callers reaching this fallback through getRegion must handle a null string.
            return null;
        }

        @Override
        public String getTemperature() throws RemoteException {
            return null;
        }

        @Override
        public boolean inventoryStart() throws RemoteException {
            return false;
        }

        @Override
        public void inventoryOnce(final int timeout) throws RemoteException {
        }

        @Override
        public boolean inventoryStop() throws RemoteException {
            return false;
        }

        @Override
        public boolean readTagData(final byte[] password, final byte[] epc, final int memBank, final int wordAddress, final int byteCount, final byte[] tagData) throws RemoteException {
            // Returns false and leaves tagData untouched, so the caller's array keeps whatever
            // bytes it held before the call.
            return false;
        }

        @Override
        public boolean writeTagData(final byte[] password, final byte[] epc, final int memBank, final int wordAddress, final int byteCount, final byte[] tagData) throws RemoteException {
            return false;
        }

        @Override
        public boolean blockWriteTagData(final byte[] password, final byte[] epc, final int bank, final int address, final int length, final byte[] tagData) throws RemoteException {
            return false;
        }

        @Override
        public boolean blockEraseTagData(final byte[] password, final byte[] epc, final int bank, final int address, final int length) throws RemoteException {
            return false;
        }

        @Override
        public boolean lockTag(final byte[] password, final byte[] epc, final int lockType) throws RemoteException {
            return false;
        }

        @Override
        public boolean killTag(final byte[] password, final byte[] epc) throws RemoteException {
            return false;
        }

        @Override
        public boolean setInventoryCallbackListener(final IRFIDListener irfidListener) throws RemoteException {
            return false;
        }

        @Override
        public boolean close() throws RemoteException {
            return false;
        }

        @Override
        public boolean open(final ISettingListener settingListener) throws RemoteException {
            return false;
        }

        @Override
        public String getVersion() throws RemoteException {
            // Like the other string getters here, this returns null, so a version check through
            // the fallback must handle a missing value.
            return null;
        }
    }
}
