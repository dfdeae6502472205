function rows = get_dps_folds(X, d, labels, k)
%GET_DPS_FOLDS Rows of X that fall in the given density-preserving folds.
%   ROWS = GET_DPS_FOLDS(X, D, LABELS, K) is a column with the numbers of the
%   rows of X whose fold in DPS(X, D, LABELS) is any of K.
%
%   See also DPS.

rows = find(ismember(dps(X, d, labels), k));
end
