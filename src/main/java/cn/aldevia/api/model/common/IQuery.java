/*
 * Query operators for RequestQuery. Each class holds one value in a field whose $-prefixed name
 * becomes the operator key when Gson serializes it; for example, new Equal<>(5) gives {"$eq":5}.
 */
package cn.aldevia.api.model.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询条件
 *
 */

public interface IQuery {

    class Equal<T> implements IQuery {
        public T $eq;
        public Equal(T $eq) {
            this.$eq = $eq;
        }
    }

    class Like<T> implements IQuery {
        public T $like;
        public Like(T $like) {
            this.$like = $like;
        }
    }

    class Regex<T> implements IQuery {
        public T $regex;
        public Regex(T $regex) {
            this.$regex = $regex;
        }
    }

    class GreaterAndEqual<T> implements IQuery {
        public T $gte;
        public GreaterAndEqual(T $gte) {
            this.$gte = $gte;
        }
    }

    class Greater<T> implements IQuery {
        public T $gt;
        public Greater(T $gt) {
            this.$gt = $gt;
        }
    }

    class LessAndEqual<T> implements IQuery {
        public T $lte;
        public LessAndEqual(T $lte) {
            this.$lte = $lte;
        }
    }

    class Less<T> implements IQuery {
        public T $lt;
        public Less(T $lt) {
            this.$lt = $lt;
        }
    }

    class In<T> implements IQuery {
        public List<T> $in;
        public In() {
            $in = new ArrayList<>();
        }
        /**
         * Keeps the caller's list, so addValue later appends to that same list.
         */
        public In(List<T> $in) {
            this.$in = $in;
        }
        /**
         * Starts an empty list and adds the value as its only element.
         */
        public In(T value) {
            this();
            addValue(value);
        }
        public In<T> addValue(T value) {
            $in.add(value);
            return this;
        }
    }
}
