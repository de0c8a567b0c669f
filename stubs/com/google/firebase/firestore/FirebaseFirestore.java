// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore): an in-memory document
// store with collections, sub-collections, queries, snapshot listeners and transactions. It starts
// with the seed data in firestore_seed.json (stubs/).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    static final Gson GSON = new Gson();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    // collection path -> document id -> fields
    private final Map<String, LinkedHashMap<String, Map<String, Object>>> collections = new HashMap<>();
    final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private FirebaseFirestore() {
        loadSeed();
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public static void setLoggingEnabled(boolean loggingEnabled) {
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    public DocumentReference document(String path) {
        // Segment counts go unchecked, unlike Firestore, which throws IllegalArgumentException:
        // here a path without a slash fails in substring and a/b/c gives a reference.
        int slash = path.lastIndexOf('/');
        return new DocumentReference(this, path.substring(0, slash), path.substring(slash + 1));
    }

    /** Empties the store, drops the snapshot listeners and loads the seed data again. */
    public Task<Void> clearPersistence() {
        // Firestore clears only its local cache, and fails while the instance is running; this
        // stub resets the whole store at any time.
        listeners.clear();
        synchronized (this) {
            collections.clear();
            loadSeed();
        }
        return Tasks.forResult(null);
    }

    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> function) {
        Transaction transaction = new Transaction(this);
        TResult result;
        synchronized (this) {
            try {
                // Runs the function once, on the calling thread under the store's lock; Firestore
                // runs it off that thread and may retry it.
                result = function.apply(transaction);
                // A write that throws leaves the earlier ones applied, while Firestore commits a
                // transaction's writes all together or not at all.
                for (Runnable write : transaction.writes) write.run();
            } catch (Exception e) {
                if (e instanceof IllegalStateException && e.getCause() instanceof FirebaseFirestoreException) {
                    return Tasks.forException((Exception) e.getCause());
                }
                return Tasks.forException(e instanceof FirebaseFirestoreException ? e
                        : new FirebaseFirestoreException(String.valueOf(e.getMessage()), FirebaseFirestoreException.Code.ABORTED, e));
            }
        }
        notifyListeners();
        return Tasks.forResult(result);
    }

    // ---- store ----

    static String autoId() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 20; i++) b.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return b.toString();
    }

    synchronized Map<String, Object> read(String collection, String id) {
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collection);
        Map<String, Object> data = docs == null ? null : docs.get(id);
        return data == null ? null : copyMap(data);
    }

    synchronized List<Map.Entry<String, Map<String, Object>>> readAll(String collection) {
        List<Map.Entry<String, Map<String, Object>>> out = new ArrayList<>();
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collection);
        if (docs != null) {
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
                out.add(new java.util.AbstractMap.SimpleEntry<>(e.getKey(), copyMap(e.getValue())));
            }
        }
        return out;
    }

    /** Writes the document; merge keeps the fields not named in data. */
    synchronized void write(String collection, String id, Map<String, Object> data, boolean merge) {
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collection);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            collections.put(collection, docs);
        }
        Map<String, Object> old = docs.get(id);
        Map<String, Object> target = merge && old != null ? old : new HashMap<>();
        mergeInto(target, data);
        docs.put(id, target);
    }

    synchronized void update(String collection, String id, Map<String, Object> fields) throws FirebaseFirestoreException {
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collection);
        Map<String, Object> doc = docs == null ? null : docs.get(id);
        if (doc == null) {
            throw new FirebaseFirestoreException("No document to update: " + collection + "/" + id,
                    FirebaseFirestoreException.Code.NOT_FOUND);
        }
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            String[] parts = e.getKey().split("\\.");
            Map<String, Object> parent = doc;
            for (int i = 0; i < parts.length - 1; i++) {
                Object child = parent.get(parts[i]);
                if (!(child instanceof Map)) {
                    child = new HashMap<String, Object>();
                    parent.put(parts[i], child);
                }
                //noinspection unchecked
                parent = (Map<String, Object>) child;
            }
            applyField(parent, parts[parts.length - 1], e.getValue());
        }
    }

    synchronized void remove(String collection, String id) {
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collection);
        if (docs != null) docs.remove(id);
    }

    void notifyListeners() {
        for (Runnable listener : listeners) listener.run();
    }

    @SuppressWarnings("unchecked")
    private static void mergeInto(Map<String, Object> target, Map<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object value = e.getValue();
            Object old = target.get(e.getKey());
            if (value instanceof Map && old instanceof Map) {
                mergeInto((Map<String, Object>) old, (Map<String, Object>) value);
            } else {
                applyField(target, e.getKey(), value);
            }
        }
    }

    private static void applyField(Map<String, Object> target, String key, Object value) {
        if (value instanceof FieldValue) {
            FieldValue fieldValue = (FieldValue) value;
            if (fieldValue.increment == null) {
                // A delete() inside a plain set also just drops the key here; Firestore accepts it
                // only in update() or a merging set.
                target.remove(key);
            } else {
                Object old = target.get(key);
                Number base = old instanceof Number ? (Number) old : 0L;
                Number by = fieldValue.increment;
                if (base instanceof Double || by instanceof Double) {
                    target.put(key, base.doubleValue() + by.doubleValue());
                } else {
                    // Sums wrap on overflow here; Firestore's increment stops at Long.MAX_VALUE or
                    // Long.MIN_VALUE instead.
                    target.put(key, base.longValue() + by.longValue());
                }
            }
        } else {
            target.put(key, copy(value));
        }
    }

    // ---- values ----

    /** Turns an app value (map, list, bean) into stored values: Long, Double, String, Boolean, Map, List. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof FieldValue
                || value instanceof Date) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.put(String.valueOf(e.getKey()), normalize(e.getValue()));
            }
            return out;
        }
        if (value instanceof Iterable) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Iterable<?>) value) out.add(normalize(o));
            return out;
        }
        // Arrays become lists here, and lists inside lists pass too; Firestore's mapper refuses
        // arrays and nested lists.
        if (value instanceof Object[]) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Object[]) value) out.add(normalize(o));
            return out;
        }
        // Gson drops null fields and turns a Date into a string, where Firestore's mapper keeps
        // nulls and stores dates as timestamps.
        return fromJson(GSON.toJsonTree(value));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> normalizeMap(Object value) {
        Object normalized = normalize(value);
        if (!(normalized instanceof Map)) throw new IllegalArgumentException("Not a document: " + value);
        return (Map<String, Object>) normalized;
    }

    /** JSON (as Gson builds it) to stored values. */
    static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonObject()) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) out.put(e.getKey(), fromJson(e.getValue()));
            return out;
        }
        if (json.isJsonArray()) {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : (JsonArray) json) out.add(fromJson(e));
            return out;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        Number n = p.getAsNumber();
        if (n instanceof Double || n instanceof Float) return n.doubleValue();
        if (n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte) return n.longValue();
        String s = n.toString();
        return s.contains(".") || s.contains("e") || s.contains("E") ? (Object) Double.parseDouble(s) : (Object) Long.parseLong(s);
    }

    static <T> T toObject(Map<String, Object> data, Class<T> valueType) {
        return GSON.fromJson(GSON.toJsonTree(data), valueType);
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) return copyMap((Map<String, Object>) value);
        if (value instanceof List) {
            ArrayList<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) out.add(copy(o));
            return out;
        }
        return value;
    }

    static HashMap<String, Object> copyMap(Map<String, Object> map) {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), copy(e.getValue()));
        return out;
    }

    @SuppressWarnings("unchecked")
    static Object field(Map<String, Object> data, String path) {
        Object value = data;
        for (String part : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<String, Object>) value).get(part);
        }
        return value;
    }

    /** Firestore's order of values: null, booleans, numbers, dates, strings, lists, maps. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Number) {
            Number na = (Number) a, nb = (Number) b;
            // Double.compare sorts NaN above every number here; Firestore puts NaN before all
            // other numbers.
            if (na instanceof Double || nb instanceof Double) return Double.compare(na.doubleValue(), nb.doubleValue());
            return Long.compare(na.longValue(), nb.longValue());
        }
        if (a instanceof List) {
            List<Object> la = (List<Object>) a, lb = (List<Object>) b;
            for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                int c = compareValues(la.get(i), lb.get(i));
                if (c != 0) return c;
            }
            return Integer.compare(la.size(), lb.size());
        }
        if (a instanceof Comparable) return ((Comparable) a).compareTo(b);
        // Maps compare as equal here; Firestore orders them by their keys and values.
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        return 6;
    }

    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compareValues(a, b) == 0;
        return a == null ? b == null : a.equals(b);
    }

    private void loadSeed() {
        InputStream in = FirebaseFirestore.class.getClassLoader().getResourceAsStream("firestore_seed.json");
        if (in == null) return;
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> collection : seed.entrySet()) {
            for (Map.Entry<String, JsonElement> doc : collection.getValue().getAsJsonObject().entrySet()) {
                //noinspection unchecked
                write(collection.getKey(), doc.getKey(), (Map<String, Object>) fromJson(doc.getValue()), false);
            }
        }
    }
}
