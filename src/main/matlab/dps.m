function [folds, sizes] = dps(X, d, labels)
%DPS Density-preserving sampling: splits the rows of X into 2^d folds.
%   [FOLDS, SIZES] = DPS(X, D, LABELS) halves the folds of the rows of X
%   (all in fold 1 at first) D times, each class of LABELS (omitted or []:
%   one class) on its own. In fold F the first unpaired row goes to fold
%   2F-1 and its nearest unpaired neighbour (ties to the lower row) to 2F,
%   until one or none is left; a last one goes to 2F-1. So every fold keeps
%   the density of the whole. FOLDS is a column with each row's fold, SIZES
%   one with the size of each of the 2^D folds.
%
%   From the command line the arguments are text: X and LABELS name numeric
%   text files, and D is read as a number.
%
%   See also GET_DPS_FOLDS.

if ischar(X)
    X = dlmread(X);
end
if ischar(d)
    d = str2double(d);
end
if nargin < 3 || isempty(labels)
    labels = ones(size(X, 1), 1);
elseif ischar(labels)
    labels = dlmread(labels);
end
if ~isscalar(d) || ~(d >= 0) || isinf(d) || d ~= fix(d)
    error('dps:levels', 'dps: d must be a whole number from 0 up');
end
labels = labels(:);
folds = ones(size(X, 1), 1);
for level = 1:d
    next = zeros(size(folds));
    for f = 1:2^(level - 1)
        for c = unique(labels(folds == f))'
            free = find(folds == f & labels == c);
            while numel(free) >= 2
                rest = free(2:end);
                % min takes the first of equal distances, the lower row.
                [~, j] = min(sum(bsxfun(@minus, X(rest, :), X(free(1), :)) .^ 2, 2));
                next(free(1)) = 2 * f - 1;
                next(rest(j)) = 2 * f;
                rest(j) = [];
                free = rest;
            end
            next(free) = 2 * f - 1;
        end
    end
    folds = next;
end
sizes = accumarray(folds, 1, [2^d, 1]);
end
