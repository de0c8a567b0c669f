// Stand-in for Cloud Firestore's Query (see FirebaseFirestore): equality, array-contains and in
// filters, orderBy, startAt/startAfter/endAt cursors and limit, evaluated over the stored documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    private static final String EQUAL = "==", ARRAY_CONTAINS = "array-contains", IN = "in";

    final FirebaseFirestore firestore;
    final String path;
    private List<Object[]> filters = new ArrayList<>();
    private List<Object[]> orders = new ArrayList<>();
    private long limit = -1;
    private List<Object> start, end;
    private boolean startInclusive;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(firestore, path);
        q.filters = new ArrayList<>(filters);
        q.orders = new ArrayList<>(orders);
        q.limit = limit;
        q.start = start;
        q.end = end;
        q.startInclusive = startInclusive;
        return q;
    }

    private Query where(String field, String op, Object value) {
        Query q = copy();
        q.filters.add(new Object[]{field, op, FirebaseFirestore.normalize(value)});
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, EQUAL, value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, ARRAY_CONTAINS, value);
    }

    public Query whereIn(String field, List<?> values) {
        // The list goes unchecked here; Firestore rejects an empty one.
        return where(field, IN, values);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orders.add(new Object[]{field, direction});
        return q;
    }

    public Query limit(long limit) {
        Query q = copy();
        // The limit is not checked here: 0 gives an empty result and a negative one removes the
        // limit, where Firestore rejects any limit below 1.
        q.limit = limit;
        return q;
    }

    public Query startAt(Object... fieldValues) {
        Query q = copy();
        q.start = cursor(fieldValues);
        q.startInclusive = true;
        return q;
    }

    public Query startAfter(Object... fieldValues) {
        Query q = copy();
        q.start = cursor(fieldValues);
        q.startInclusive = false;
        return q;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        // The cursor holds only the orderBy values, so every document tied with the snapshot on
        // them is skipped; Firestore adds the document id and keeps the tied ones after it.
        return startAfter(cursorOf(snapshot).toArray());
    }

    public Query endAt(Object... fieldValues) {
        Query q = copy();
        q.end = cursor(fieldValues);
        return q;
    }

    private List<Object> cursor(Object[] values) {
        List<Object> out = new ArrayList<>();
        for (Object value : values) out.add(FirebaseFirestore.normalize(value));
        return out;
    }

    private List<Object> cursorOf(DocumentSnapshot snapshot) {
        List<Object> out = new ArrayList<>();
        for (Object[] order : orders) out.add(snapshot.data == null ? null : FirebaseFirestore.field(snapshot.data, (String) order[0]));
        return out;
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return new Listening<>(firestore, this::snapshot, listener);
    }

    QuerySnapshot snapshot() {
        List<Map.Entry<String, Map<String, Object>>> docs = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : firestore.readAll(path)) {
            if (matches(doc.getValue())) docs.add(doc);
        }
        Collections.sort(docs, (a, b) -> {
            for (Object[] order : orders) {
                int c = FirebaseFirestore.compareValues(FirebaseFirestore.field(a.getValue(), (String) order[0]),
                        FirebaseFirestore.field(b.getValue(), (String) order[0]));
                if (c != 0) return order[1] == Direction.DESCENDING ? -c : c;
            }
            boolean descending = !orders.isEmpty() && orders.get(orders.size() - 1)[1] == Direction.DESCENDING;
            return descending ? b.getKey().compareTo(a.getKey()) : a.getKey().compareTo(b.getKey());
        });
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : docs) {
            if (start != null) {
                int c = compareToCursor(doc.getValue(), start);
                if (c < 0 || (c == 0 && !startInclusive)) continue;
            }
            if (end != null && compareToCursor(doc.getValue(), end) > 0) continue;
            if (limit >= 0 && out.size() >= limit) break;
            out.add(new QueryDocumentSnapshot(new DocumentReference(firestore, path, doc.getKey()), doc.getValue()));
        }
        return new QuerySnapshot(this, out);
    }

    private int compareToCursor(Map<String, Object> data, List<Object> cursor) {
        // Cursor values past the orderBy count are ignored here; Firestore throws for them.
        for (int i = 0; i < cursor.size() && i < orders.size(); i++) {
            int c = FirebaseFirestore.compareValues(FirebaseFirestore.field(data, (String) orders.get(i)[0]), cursor.get(i));
            if (c != 0) return orders.get(i)[1] == Direction.DESCENDING ? -c : c;
        }
        return 0;
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            Object value = FirebaseFirestore.field(data, (String) filter[0]);
            if (filter[1] == EQUAL) {
                // A null filter value matches nothing here, while Firestore's whereEqualTo(field,
                // null) finds documents whose field is null.
                if (value == null || !FirebaseFirestore.valuesEqual(value, filter[2])) return false;
            } else if (filter[1] == ARRAY_CONTAINS) {
                if (!(value instanceof List) || !containsValue((List<?>) value, filter[2])) return false;
            } else if (!(filter[2] instanceof List) || !containsValue((List<?>) filter[2], value)) {
                return false;
            }
        }
        // orderBy leaves out the documents that lack the field
        for (Object[] order : orders) {
            if (!hasField(data, (String) order[0])) return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static boolean hasField(Map<String, Object> data, String path) {
        List<String> parts = Arrays.asList(path.split("\\."));
        Object value = data;
        for (String part : parts) {
            if (!(value instanceof Map) || !((Map<String, Object>) value).containsKey(part)) return false;
            value = ((Map<String, Object>) value).get(part);
        }
        return true;
    }

    private static boolean containsValue(List<?> list, Object value) {
        for (Object o : list) if (FirebaseFirestore.valuesEqual(o, value)) return true;
        return false;
    }
}
